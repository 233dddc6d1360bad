package app.common.event;

/**
 * Posted when a reporter application was submitted or must be edited; carries which.
 */
public class ReporterApplyEvent {
    public Type type;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {
        SUBMIT,
        UPDATE_H5
    }
}
