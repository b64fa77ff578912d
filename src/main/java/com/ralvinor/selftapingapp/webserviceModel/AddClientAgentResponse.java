package com.ralvinor.selftapingapp.webserviceModel;

/**
 * Body of POST pm/ClientAgent/{clientId}. No caller reads a field of it: success alone tells
 * NewRepresentationActivity that the representation was added.
 */
public class AddClientAgentResponse{
}
