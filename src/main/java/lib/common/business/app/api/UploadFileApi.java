package lib.common.business.app.api;

import java.io.File;
import java.util.HashMap;

import app.core.base.common.http.FileCallback;
import app.net.api.ApiClient;

/**
 * Uploads a file to the server, which stores it and answers the URL it is kept under.
 */
public class UploadFileApi extends ApiClient {

    public void upload(File file, FileCallback callback) {
        uploadFile(getBaseUrl() + "upload/file", file, new HashMap<>(), callback);
    }
}
