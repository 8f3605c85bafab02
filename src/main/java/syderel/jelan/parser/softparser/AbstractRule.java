/*
 * Base for the rule classes: it sends child matching through the parser so the parser can wrap
 * each attempt, and builds the display name once, at construction.
 */
package syderel.jelan.parser.softparser;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import syderel.jelan.parser.Parser;
import syderel.jelan.parser.Rule;

/**
 * Utility methods for {@link syderel.jelan.parser.Rule}s
 *
 */
public abstract class AbstractRule implements Rule {
    static final Log log = LogFactory.getLog(AbstractRule.class);
    private String name;

    public AbstractRule(String shortName) {
        this.name = makeName(shortName);
    }

    public AbstractRule() {
        this("");
    }

    protected final Match matchRule(Parser parser, Rule rule) {
        return parser.matchRule(rule);
    }

    protected final Match requireRule(Parser parser, Rule rule) {
        return parser.requireRule(rule);
    }

    /**
     * Builds the name from the runtime class: shortName "expr" on a SeqRule gives SeqRule(expr),
     * and null or empty gives just SeqRule. It runs from the constructor, so an override must not
     * rely on subclass fields, which are still unset then.
     */
    protected String makeName(String shortName) {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        if (shortName != null && shortName.length() > 0) {
            sb.append('(').append(shortName).append(')');
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return name;
    }
}
