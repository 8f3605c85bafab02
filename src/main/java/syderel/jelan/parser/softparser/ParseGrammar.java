package syderel.jelan.parser.softparser;

import syderel.jelan.parser.Rule;

/**
 * Holds the top rule of a parse grammar, as LexGrammar holds the top lex.
 *
 */
public class ParseGrammar {
    private Rule rule;

    public ParseGrammar(Rule rule) {
        this.rule = rule;
    }

    public Rule getRule() {
        return rule;
    }
}
