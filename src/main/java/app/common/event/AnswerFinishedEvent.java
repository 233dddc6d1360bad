package app.common.event;

/**
 * Posted by AnswerWebViewActivity when the answer page closes; carries no data.
 */
public class AnswerFinishedEvent {
}
