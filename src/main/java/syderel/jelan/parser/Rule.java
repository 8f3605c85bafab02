package syderel.jelan.parser;

/**
 * Pluggable parse rules
 *
 */
public interface Rule {
    /** Possible results from attempting to match a rule */
    public static enum Match {
        /** There is a match, consume the tokens */
        MATCHED,
        /** There is no match */
        UNMATCHED,
        /** There is an empty match, that is, we are zero or optional, or there is a choice and one alternative is empty */
        EMPTY,
        /** Some part of this rule required, but didn't get it */
        FAILED
    };


    /**
     * Ask if the current input matches this rule. If it does, continue to the next token,
     * otherwise leave position unchanged.  Must be called at the latest token read by the lexer, not one token behind it
     *
     * @param parser the parser
     */
    Match matches(Parser parser);

    /**
     * Indication to the parser that from the current input, the following is required.
     *
     * @param parser the parser
     */
    Match require(Parser parser);

    /**
     * Each rule calls the visitor method for its own kind, so a visitor can walk the grammar's
     * structure without matching any input.
     */
    void accept(RuleVisitor visitor);
}
