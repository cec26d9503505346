package model;

/**
 * The receivers screen's result under "SUBMIT_RECEIVER_USER": the chosen receivers are saved.
 */
public final class ReceiversSubmittedEvent {
}
