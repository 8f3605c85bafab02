package syderel.jelan.parser.softparser;

import syderel.jelan.lexer.Lexer;
import syderel.jelan.lexer.Token;
import syderel.jelan.parser.ParseErrorListener;
import syderel.jelan.parser.ParseException;
import syderel.jelan.parser.Parser;
import syderel.jelan.parser.Rule;

/**
 * Parser that applies a grammar of rules to the tokens of a lexer.
 *
 */
public class SoftParser implements Parser {
    private ParseGrammar grammar;
    private Lexer lexer;
    private Object handler;
    private ParseErrorListener errorListener;

    public SoftParser(ParseGrammar grammar, Lexer lexer, Object handler) {
        this(grammar, lexer, handler, null);
    }

    /**
     * With an error listener, errors go to it and parsing goes on; without one, each error throws
     * a ParseException.
     */
    public SoftParser(ParseGrammar grammar, Lexer lexer, Object handler, ParseErrorListener errorListener) {
        this.grammar = grammar;
        this.lexer = lexer;
        this.handler = handler;
        this.errorListener = errorListener;
    }

    @Override
    public Token currentToken() {
        return lexer.currentToken();
    }

    @Override
    public Token nextToken() {
        return lexer.nextToken();
    }

    @Override
    public boolean stepToken(Token token) {
        return lexer.stepToken(token);
    }

    @Override
    public boolean matchesClass(Class<? extends Token> theClass) {
        return lexer.matchesClass(theClass);
    }

    @Override
    public void require(Token token) {
        if (!stepToken(token)) {
            error(token + " expected");
        }
    }

    @Override
    public void error(Rule rule, String message) {
        error(message);
    }

    protected void error(String message) {
        if (errorListener != null) {
            errorListener.error(message, lexer);
        } else {
            throw new ParseException(message, lexer);
        }
    }

    @Override
    public Rule.Match matchRule(Rule rule) {
        return rule.matches(this);
    }

    @Override
    public Rule.Match requireRule(Rule rule) {
        return rule.require(this);
    }

    /**
     * The lexer starts at Token.START_TOKEN, so the top rule usually begins with start().
     */
    @Override
    public void parse() {
        requireRule(grammar.getRule());
    }

    @Override
    public Object getHandler() {
        return handler;
    }

    @Override
    public int currentLocation() {
        return lexer.currentLocation();
    }
}
