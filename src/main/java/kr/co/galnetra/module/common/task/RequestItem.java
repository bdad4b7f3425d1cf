package kr.co.galnetra.module.common.task;

import java.util.Map;

/**
 * What to send to the server.
 */
public class RequestItem {

    /**
     * The URL to request.
     */
    public String targetUrl;

    /**
     * The HTTP method, "GET" or "POST".
     */
    public String targetMethodType;

    /**
     * Request headers.
     */
    public Map<String, String> headerMap;

    /**
     * Form fields.
     */
    public Map<String, String> bodyMap;

    /**
     * Files to upload: form field name to file path. With any file the form goes as multipart.
     */
    public Map<String, String> fileMap;

}
