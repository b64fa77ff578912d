package com.ralvinor.selftapingapp.webserviceModel;

/**
 * One entry of the "errors" list of an upload result, sent in the same {"message": ...} form as
 * ResponseError.Errors. No caller reads an entry, so Gson skips its keys.
 */
public class ErrorsItem{
}
