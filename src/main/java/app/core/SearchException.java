package app.core;

/**
 * 搜索失败（如创建搜索实现失败）时抛出
 */
public class SearchException extends Exception {

    public SearchException(String message) {
        super(message);
    }
}
