package com.brilelor.wwd.redpag.model;

/**
 * The access token grant; expires_in is in seconds.
 */
public class TokenModel {
    private String access_token;
    private String expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
