/*
 * Pairs a Task.DriverTask with a type string. The constructor sets both, and either can be
 * replaced later through its setter.
 */
package ixnorio.xiangbaba.com.bean;

public class EventTaskMessage {
    /**
     * Unlike taskBean, this field is package-private, so same-package code can read it directly.
     */
    String type;
    private Task.DriverTask taskBean;

    public EventTaskMessage(Task.DriverTask taskBean, String type) {
        this.taskBean = taskBean;
        this.type = type;
    }

    public Task.DriverTask getTaskBean() {
        return taskBean;
    }

    public String getType() {
        return type;
    }

    public void setTaskBean(Task.DriverTask taskBean) {
        this.taskBean = taskBean;
    }

    public void setType(String type) {
        this.type = type;
    }


}
