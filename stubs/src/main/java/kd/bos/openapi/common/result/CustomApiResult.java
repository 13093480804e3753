// Stand-in for the platform's OpenAPI result of a custom controller.
package kd.bos.openapi.common.result;

public class CustomApiResult<T> {

    private Boolean status;
    private T data;
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
