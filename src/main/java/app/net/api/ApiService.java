package app.net.api;

/**
 * 请求接口
 */

public interface ApiService {

}
