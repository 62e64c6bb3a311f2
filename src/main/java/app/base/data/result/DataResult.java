/*
 * Holds one of three states for a load, built only through loading(), success(data) or
 * failed(message) since the constructor is private; callers check isLoading, then isFailed, and
 * otherwise read getData.
 */
package app.base.data.result;

/**
 * A load's state: loading, its data, or its failure message.
 */
public class DataResult<T> {
    private final boolean loading;
    private final T data;
    private final String message;

    private DataResult(boolean loading, T data, String message) {
        this.loading = loading;
        this.data = data;
        this.message = message;
    }

    public static <T> DataResult<T> loading() {
        return new DataResult<>(true, null, null);
    }

    public static <T> DataResult<T> success(T data) {
        return new DataResult<>(false, data, null);
    }

    public static <T> DataResult<T> failed(String message) {
        return new DataResult<>(false, null, message);
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isFailed() {
        // Failure is read from the message alone, so failed(null) reads as neither loading nor
        // failed, like a success with null data.
        return !loading && message != null;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
