package app.core.base.common.http;

/**
 * Result of an upload: the URL the server gives the stored file, or the failure.
 */
public interface FileCallback {

    void onSuccess(String url);

    void onFailure(int code, String msg);
}
