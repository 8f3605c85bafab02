package syderel.jelan.parser.softparser;

import syderel.jelan.lexer.Token;
import syderel.jelan.parser.Parser;
import syderel.jelan.parser.Rule;
import syderel.jelan.parser.RuleVisitor;

/**
 * Trivial static methods for creating rules.
 *
 * <p>They avoid boilerplate in grammars.
 *
 * <p>These can be statically imported into grammars.
 *
 */
public class RuleMethods {
    /**
     * Arrange to match a choice between sub-rules
     * @param rules at least one rule is required
     * @return a ChoiceRule
     */
    public static ChoiceRule choice(Rule... rules) {
        // Throws RuntimeException when no rules are given.
        return new ChoiceRule(rules);
    }

    /**
     * Arrange to match a choice between sub-rules
     * @param name a name for this rule
     * @param rules at least one rule is required
     * @return a ChoiceRule
     */
    public static ChoiceRule choice(String name, Rule... rules) {
        return new ChoiceRule(name, rules);
    }

    /**
     * Arrange to match a choice between tokens
     * @param tokens at least one token is required
     * @return a TokenChoiceRule
     */
    public static TokenChoiceRule tokenChoice(Token... tokens) {
        // Duplicate tokens collapse into one; an empty list yields a rule that never matches.
        return new TokenChoiceRule(tokens);
    }

    /**
     * Arrange to match a choice between tokens
     * @param name a name for this rule
     * @param tokens at least one token is required
     * @return a TokenChoiceRule
     */
    public static TokenChoiceRule tokenChoice(String name, Token... tokens) {
        return new TokenChoiceRule(name, tokens);
    }


    /**
     * Arrange to match an object that classifies itself as optional
     * @param rule the subrule
     * @return an OptRule
     */
    public static OptRule opt(Rule rule) {
        // An absent sub-rule gives EMPTY rather than UNMATCHED, but a FAILED sub-rule still fails.
        return new OptRule(rule);
    }

    /**
     * Arrange to match an object that classifies itself as optional
     * @param name a name for this rule
     * @param rule the subrule
     * @return an OptRule
     */
    public static OptRule opt(String name, Rule rule) {
        return new OptRule(name, rule);
    }

    /**
     * Arrange to match anything for zero or more times
     * @param rule the subrule
     * @return a RepeatRule
     */
    public static RepeatRule repeat(Rule rule) {
        // Zero minimum: with no occurrences the rule reports EMPTY.
        return new RepeatRule(rule);
    }

    /**
     * Arrange to match anything for zero or more times
     * @param name a name for this rule
     * @param rule the subrule
     * @return a RepeatRule
     */
    public static RepeatRule repeat(String name, Rule rule) {
        return new RepeatRule(name, rule);
    }

    /**
     * Arrange to match anything for at least a certain number of times
     * @param rule the subrule
     * @param repeatCount minimum number of repetitions
     * @return a RepeatRule
     */
    public static RepeatRule repeat(Rule rule, int repeatCount) {
        // Fewer than repeatCount occurrences gives UNMATCHED when matching, or an error when
        // required.
        return new RepeatRule(rule, repeatCount);
    }

    /**
     * Arrange to match anything for at least a certain number of times
     * @param name a name for this rule
     * @param rule the subrule
     * @param repeatCount minimum number of repetitions
     * @return a RepeatRule
     */
    public static RepeatRule repeat(String name, Rule rule, int repeatCount) {
        return new RepeatRule(name, rule, repeatCount);
    }

    /**
     * Arrange to match a sequence of rules
     * @param rules at least one rule is required
     * @return a SeqRule
     */
    public static SeqRule seq(Rule... rules) {
        // Throws RuntimeException when no rules are given. Once one child consumes input, every
        // later child is required.
        return new SeqRule(rules);
    }

    /**
     * Arrange to match a sequence of rules
     * @param name a name for this rule
     * @param rules rules to match
     * @return a SeqRule
     */
    public static SeqRule seq(String name, Rule... rules) {
        return new SeqRule(name, rules);
    }

    /**
     * Arrange to match anything and save the first token scanned so that
     * it can be retrieved when the rule has finished
     * @param key the object to retrieve the token
     * @param rule the subrule
     * @return a SaveTokenRule
     */
    public static SaveTokenRule save(Object key, Rule rule) {
        // The token saved is the one current when matching starts, and only if the sub-rule
        // returns MATCHED.
        return new SaveTokenRule(key, rule);
    }

    /**
     * Arrange to call a handler before and after the rule matches
     * @param marker the marker to identify the rule
     * @param rule the rule
     * @return A CallRule
     */
    public static CallRule call(Object marker, Rule rule) {
        return new CallRule(marker, rule);
    }

    /**
     * Arrange to call a handler before and after the rule matches
     * @param rule the rule
     * @return A CallRule
     */
    public static CallRule call(Rule rule) {
        // A null marker still produces startCall and endCall on the handler, with null passed as
        // the marker.
        return new CallRule(null, rule);
    }

    /**
     * Pseudo-rule matching the end of input.  This doesn't match anything, but requires that the last read token was the end-of-input token
     */
    public static final Rule END_RULE = new AbstractRule() {

        @Override
        public Match matches(Parser parser) {
            // Only tests the current token and never steps past it, so the end token stays current
            // after a match.
            return parser.currentToken().equals(Token.END_TOKEN) ? Match.MATCHED : Match.UNMATCHED;
        }

        @Override
        public Match require(Parser parser) {
            Match match = matches(parser);
            if (match != Match.MATCHED) {
                parser.error(this, "End of input expected");
            }
            return match;
        }

        @Override
        protected String makeName(String n) {
            // Overridden because an anonymous class has an empty simple name, which would
            // otherwise leave toString blank.
            return "<end rule>";
        }

        @Override
        public void accept(RuleVisitor visitor) {
            visitor.visitEndRule(this);
        }
    };

    /**
     * Pseudo-rule indicating that the start of input has been reached
     */
    public final static Rule START_RULE = new AbstractRule() {

        @Override
        public Match matches(Parser parser) {
            // Unlike END_RULE, this consumes the start token when it matches.
            return parser.stepToken(Token.START_TOKEN) ? Match.MATCHED : Match.UNMATCHED;
        }

        @Override
        public Match require(Parser parser) {
            Match match = matches(parser);
            if (match != Match.MATCHED) {
                parser.error(this, "Start of input expected");
            }
            return match;
        }

        @Override
        protected String makeName(String n) {
            return "<start rule>";
        }

        @Override
        public void accept(RuleVisitor visitor) {
            visitor.visitStartRule(this);
        }
    };

    /**
     * Return a pseudo-rule indicating that the start of input has been reached
     * @return a START_RULE
     */
    public static Rule start() {
        // Returns the shared instance; both pseudo-rules hold no per-parse state, so one instance
        // can appear in any number of grammars.
        return START_RULE;
    }

    /**
     * Return a pseudo-rule matching the end of input.  This doesn't match anything, but requires that the last read token was the end-of-input token
     * @return an END_RULE
     */
    public static Rule end() {
        return END_RULE;
    }

    /**
     * Arrange to match just a token class
     * @param theClass the token class
     * @return a TokenTypeRule
     */
    public static Rule tokenType(Class<? extends Token> theClass) {
        return new TokenTypeRule(theClass);
    }

    /**
     * Arrange to match just a token class
     * @param name a name for this rule
     * @param theClass the token class
     * @return a TokenTypeRule
     */
    public static Rule tokenType(String name, Class<? extends Token> theClass) {
        return new TokenTypeRule(name, theClass);
    }
}
