package app.core.base.common.http;

/**
 * Result of one server call, delivered on the main thread. T is the type of the envelope's
 * "data" field; response is the raw body and msg the server's message.
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(T data, String response, String msg);

    public abstract void onFailure(int code, String response, String msg);
}
