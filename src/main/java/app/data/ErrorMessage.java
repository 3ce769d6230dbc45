/*
 * Immutable holder for one error message string, set once in the constructor.
 */
package app.data;

public class ErrorMessage {
    public final String message;
    public ErrorMessage(String str){
        this.message = str;
    }
}
