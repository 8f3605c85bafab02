/*
 * Matches when the current token is any one of a fixed set, and consumes it. The tokens are held
 * in a HashSet, so lookup depends on Token's equals and hashCode, duplicates collapse into one,
 * and getChildTokens returns them in no set order.
 */
package syderel.jelan.parser.softparser;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import syderel.jelan.lexer.Token;
import syderel.jelan.parser.Parser;
import syderel.jelan.parser.Rule;
import syderel.jelan.parser.RuleVisitor;

/**
 * Choice between one or more tokens
 *
 */
public class TokenChoiceRule extends AbstractRule {
    private Set<Token> tokenSet = new HashSet<>();

    /**
     * A null array throws NullPointerException; an empty array builds a rule that never matches.
     */
    public TokenChoiceRule(Token[] tokens) {
        for (Token t : tokens) {
            tokenSet.add(t);
        }
    }

    public TokenChoiceRule(String name, Token[] tokens) {
        super(name);
        for (Token t : tokens) {
            tokenSet.add(t);
        }
    }

    @Override
    public Match matches(Parser parser) {
        if (tokenSet.contains(parser.currentToken())) {
            // Step past the matched token so the next rule starts after it.
            parser.nextToken();
            return Match.MATCHED;
        }
        return Match.UNMATCHED;
    }

    @Override
    public Match require(Parser parser) {
        Match matches = matches(parser);
        // Besides MATCHED, only UNMATCHED can occur here, since matches never returns EMPTY or
        // FAILED.
        if (matches != Match.MATCHED) {
            parser.error(this, "No alternate matched");
        }
        return matches;
    }

    @Override
    public void accept(RuleVisitor visitor) {
        visitor.visitTokenChoiceRule(this);
    }

    public Iterator<Token> getChildTokens() {
        return Collections.unmodifiableSet(tokenSet).iterator();
    }
}
