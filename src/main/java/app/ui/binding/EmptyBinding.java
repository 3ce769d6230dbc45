/*
 * A placeholder binding that holds no views and whose constructor does nothing.
 */
package app.ui.binding;

public class EmptyBinding {
    public EmptyBinding() {

    }
}
