/*
 * Base lex class whose toString shows only the simple class name.
 */
package syderel.jelan.lexer.softlexer;

public abstract class AbstractLex implements Lex {

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
