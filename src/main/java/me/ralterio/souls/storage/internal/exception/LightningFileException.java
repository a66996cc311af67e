/*
 * Unchecked exception whose constructor prints each given message line to standard error instead
 * of passing it to the superclass.
 */
package me.ralterio.souls.storage.internal.exception;

public class LightningFileException extends RuntimeException {

    private static final long serialVersionUID = 781871632995757470L;

    public LightningFileException(String... message) {
        for (String message_ : message) {
            System.err.println(message_);
        }
    }

}
