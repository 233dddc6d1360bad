package app.common.event;

/**
 * Posted by LoginBaseActivity when login finished; carries whether the pending answer may go on.
 */
public class AnswerStateEvent {
    public boolean answered;

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }
}
