package views;

/**
 * The two sections of the updates list.
 */
public enum HeaderType { LATEST, OLD }
