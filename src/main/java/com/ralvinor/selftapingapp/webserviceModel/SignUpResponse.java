package com.ralvinor.selftapingapp.webserviceModel;

/**
 * Body of auth/talent/createAccount. No caller reads a field of it; SignUpWebservice only stores
 * it again as JSON under "SignUpData".
 */
public class SignUpResponse{
}
