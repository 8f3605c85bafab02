/*
 * Wraps SoftParser's rule-matching calls with debug logging. Each line is indented by the current
 * nesting depth, so nested rule attempts show as a tree of > and < markers. When debug logging is
 * off, each call goes straight to the superclass and the depth is not tracked.
 */
package syderel.jelan.parser.softparser;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import syderel.jelan.lexer.Lexer;
import syderel.jelan.parser.ParseErrorListener;
import syderel.jelan.parser.Rule;

/**
 * Parser that logs which rules are tried during the matching process
 *
 */
public class DebugParser extends SoftParser {
    private static final Log log = LogFactory.getLog(DebugParser.class);
    /**
     * Depth of rule calls in progress; changed only while debug logging is enabled.
     */
    int nestingCount;

    public DebugParser(ParseGrammar grammar, Lexer lexer, Object handler) {
        super(grammar, lexer, handler);
    }

    public DebugParser(ParseGrammar grammar, Lexer lexer, Object handler, ParseErrorListener errorListener) {
        super(grammar, lexer, handler, errorListener);
    }

    @Override
    protected void error(String text) {
        if (log.isDebugEnabled()) {
            log.debug("error: " + text);
        }
        super.error(text);
    }

    @Override
    public Rule.Match matchRule(Rule rule) {
        if (log.isDebugEnabled()) {
            // The try line is logged before the depth is raised and the result after it is
            // lowered, so both lines of one attempt carry the same marker count: a top-level rule
            // logs with no markers, its child with one.
            log.debug(dupl(">", nestingCount) + " try " + rule);
            nestingCount++;
            Rule.Match matches = super.matchRule(rule);
            nestingCount--;
            log.debug(dupl("<", nestingCount) + " " + matches + " " + rule);
            return matches;
        }
        return super.matchRule(rule);
    }

    private String dupl(String string, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(string);
        }
        return sb.toString();
    }

    @Override
    public Rule.Match requireRule(Rule rule) {
        if (log.isDebugEnabled()) {
            // Here the depth is raised before the first line and lowered after the last, so a
            // top-level require logs with one marker on both lines.
            nestingCount++;
            log.debug(dupl(">", nestingCount) + " require " + rule);
            Rule.Match matches = super.requireRule(rule);
            log.debug(dupl("<", nestingCount) + " end require " + rule);
            nestingCount--;
            return matches;
        }
        return super.requireRule(rule);
    }
}
