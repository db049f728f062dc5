/*
 * Pairs a value of any type T with a message string. Both are given to the constructor and can be
 * replaced through setters.
 */
package ixnorio.xiangbaba.com.bean;

public class EventViewMessage<T> {
    private T view;
    private String message;

    public EventViewMessage(T view, String message) {
        this.view = view;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public T getView() {
        return view;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setView(T view) {
        this.view = view;
    }
}
