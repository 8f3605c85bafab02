/*
 * Tests SoftParser on grammars built with RuleMethods over one shared lex grammar. A StackHandler
 * records each finished call with its saved tokens, and an error listener records each message
 * with the current token. Both write into the same heard list, so one list shows calls and errors
 * in order. parse returns that list and it keeps growing, so tests that parse twice clear it in
 * between. Other tests cover the throwing path without a listener, the logging DebugParser and
 * DebugLexer, and a RuleVisitor walk over the rule kinds.
 */
package syderel.jelan.parser.softparser;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static syderel.jelan.lexer.softlexer.LexMethods.*;
import static syderel.jelan.parser.softparser.RuleMethods.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

import syderel.jelan.lexer.DebugLexer;
import syderel.jelan.lexer.Token;
import syderel.jelan.lexer.UnknownToken;
import syderel.jelan.lexer.charset.CharSetFactory;
import syderel.jelan.lexer.softlexer.LexGrammar;
import syderel.jelan.lexer.softlexer.SoftLexer;
import syderel.jelan.parser.ParseErrorListener;
import syderel.jelan.parser.ParseException;
import syderel.jelan.parser.Rule;
import syderel.jelan.parser.RuleVisitor;
import syderel.jelan.parser.standardtokens.IdentifierToken;
import syderel.jelan.parser.standardtokens.IntNumberToken;
import syderel.jelan.parser.standardtokens.KeywordToken;

public class SoftParserTest {
    static final KeywordToken PLUS = new KeywordToken("+");
    /**
     * INT matches any IntNumberToken by type, and it prints as type(IntNumberToken) in messages
     * and in the visitor walk.
     */
    static final Rule INT = IntNumberToken.TYPE_RULE;
    /** Integers, identifiers and the keyword '+'; '-' and '*' are left as unknown tokens. */
    static final LexGrammar LEX;
    static {
        CharSetFactory sets = new CharSetFactory();
        // Each branch begins with a different character or class, as mapChoice requires, so the
        // lexer picks one branch per first character.
        LEX = new LexGrammar(seq(repeat(aChar(' ')), token(mapChoice(
                make(repeat(aChar(sets.createCharSet("digits").addRange('0', '9')), 1), IntNumberToken.FACTORY),
                make(repeat(aChar(sets.createCharSet("letters").addRange('a', 'z')), 1), IdentifierToken.FACTORY),
                make(aChar('+'), PLUS), aChar('-'), aChar('*')))));
    }

    /** Each handled call with its saved tokens, and each error with the token it was found at. */
    private final List<String> heard = new ArrayList<>();
    private final StackHandler handler = new StackHandler() {
        @Override
        protected void handle(Object marker, Map<Object, Token> context) {
            // Copying into a TreeMap sorts the saved tokens by key. This keeps expected strings
            // such as {b=..., d=...} in a fixed order.
            heard.add(marker + " " + new TreeMap<>(context));
        }
    };
    /**
     * With this listener, errors are recorded and parsing continues instead of throwing.
     */
    private final ParseErrorListener listener = (message, lexer) -> heard.add(message + " at " + lexer.currentToken());

    private List<String> parse(String text, Rule grammar) {
        // Every run shares handler and listener, so heard grows across calls until a test clears
        // it.
        new SoftParser(new ParseGrammar(grammar), new SoftLexer(LEX, text), handler, listener).parse();
        return heard;
    }

    @Test
    public void parsesTokensWithARuleGrammar() {
        // The leading 1 is matched outside any call. Only the two add calls report, each with its
        // own n.
        assertEquals(asList("add {n=integer(2)}", "add {n=integer(3)}"),
                parse("1 + 2 + 3", seq(start(), INT, repeat(call("add", seq(PLUS, save("n", INT)))), end())));
    }

    @Test
    public void stackHandlerKeepsNestedCallsApart() {
        // Tokens saved inside first and second go to those calls only. b and d, saved between
        // them, stay with outer, which reports last because it finishes last.
        assertEquals(asList("first {a=integer(1)}", "second {c=integer(3)}", "outer {b=integer(2), d=integer(4)}"),
                parse("1 2 3 4", seq(start(), call("outer", seq(call("first", save("a", INT)), save("b", INT),
                        call("second", save("c", INT)), save("d", INT))), end())));
    }

    @Test
    public void callAroundARequiredRepeatIsHandled() {
        // With three integers the call reports once, with an empty map, since nothing inside is
        // saved. With empty input, neither a call nor an error is heard.
        Rule grammar = seq(start(), call("list", repeat(INT)), end());
        assertEquals(asList("list {}"), parse("1 2 3", grammar));
        heard.clear();
        assertEquals(asList(), parse("", grammar));
    }

    @Test
    public void tokenChoiceMatchesUnknownTokens() {
        // tokenChoice matches UnknownToken("-") and UnknownToken("*") like any other tokens. The
        // whole input parses with no calls and no errors.
        assertEquals(asList(), parse("1 - 2 * 3",
                seq(start(), INT, repeat(seq(tokenChoice(new UnknownToken("-"), new UnknownToken("*")), INT)), end())));
    }

    @Test
    public void errorsThrowParseExceptionWithTokenAndLocation() {
        try {
            // This run passes a null handler and no listener, so the leftover identifier x throws.
            // The message names the expected end, the scanned token and its location 3.
            new SoftParser(new ParseGrammar(seq(start(), INT, end())), new SoftLexer(LEX, "1 x"), null).parse();
            fail("no ParseException");
        } catch (ParseException e) {
            assertEquals("End of input expected, scanning identifier('x') at 3", e.getMessage());
        }
    }

    @Test
    public void errorListenerHearsEachMissingPartAndParsingGoesOn() {
        // opt takes the leading + here, and the rest matches, so nothing is heard.
        assertEquals(asList(), parse("+ 1", seq(start(), opt(PLUS), INT, end())));
        // The first alternative takes + and then misses INT at x, and the listener records it.
        // Parsing goes on, so end() also reports x, giving two messages.
        assertEquals(asList("type(IntNumberToken) expected at identifier('x')", "End of input expected at identifier('x')"),
                parse("+ x", seq(start(), choice(seq(PLUS, INT), INT), end())));
        heard.clear();
        // The missing + is reported at 2 without consuming it. INT then takes 2 and end()
        // succeeds, which is why only one message appears.
        assertEquals(asList("keyword('+') expected at integer(2)"), parse("1 2", seq(start(), INT, PLUS, INT, end())));
        heard.clear();
        // repeat(INT, 2) needs at least two integers. After 1 the next token is the end, shown as
        // <end>.
        assertEquals(asList("type(IntNumberToken) expected at <end>"), parse("1", seq(start(), repeat(INT, 2), end())));
    }

    @Test
    public void debugLexerAndParserLogAndGiveTheSameResult() {
        Rule grammar = seq(start(), INT, repeat(call("add", seq(PLUS, save("n", INT)))), end());
        // The soft result is copied before clearing, because parse returns the live heard list.
        List<String> soft = new ArrayList<>(parse("1 + 2", grammar));
        heard.clear();
        final List<String> lines = new ArrayList<>();
        Handler recorder = new Handler() {
            @Override
            public void publish(LogRecord record) {
                lines.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Both loggers are set to FINE so that their debug lines reach the recorder.
        List<Logger> logs = asList(Logger.getLogger(DebugLexer.class.getName()), Logger.getLogger(DebugParser.class.getName()));
        for (Logger log : logs) {
            log.setLevel(Level.FINE);
            log.addHandler(recorder);
        }
        try {
            new DebugParser(new ParseGrammar(grammar), new DebugLexer(LEX, "1 + 2"), handler, listener).parse();
        } finally {
            for (Logger log : logs) {
                log.removeHandler(recorder);
                log.setLevel(null);
            }
        }
        // Both parsers must give the same handler and error output. The two contains checks sample
        // one lexer line and one parser line.
        assertEquals(soft, heard);
        assertTrue(lines.contains("Retrieved token integer(2)"));
        assertTrue(lines.contains("> require SeqRule"));
    }

    @Test
    public void ruleVisitorWalksTheGrammar() {
        final StringBuilder walk = new StringBuilder();
        // Each visit method that has children walks them itself through accept, so the output is a
        // preorder walk of the rule tree.
        RuleVisitor visitor = new RuleVisitor() {
            @Override
            public void visitTokenTypeRule(TokenTypeRule rule) {
                walk.append(rule).append(' ');
            }

            @Override
            public void visitEndRule(Rule rule) {
                walk.append("end");
            }

            @Override
            public void visitStartRule(Rule rule) {
                walk.append("start ");
            }

            @Override
            public void visitOptRule(OptRule rule) {
                walk.append("opt ");
                rule.getChildRule().accept(this);
            }

            @Override
            public void visitRepeatRule(RepeatRule rule) {
                walk.append("repeat").append(rule.getRepeatCount()).append(' ');
                rule.getChildRule().accept(this);
            }

            @Override
            public void visitTokenChoiceRule(TokenChoiceRule rule) {
                // Only the first child token is printed, taken through getChildTokens().next().
                walk.append("tokenChoice ").append(rule.getChildTokens().next()).append(' ');
            }

            @Override
            public void visitSeqRule(SeqRule rule) {
                walk.append("seq ");
                for (int i = 0; i < rule.getRuleCount(); i++) {
                    rule.getChildRule(i).accept(this);
                }
            }

            @Override
            public void visitChoiceRule(ChoiceRule rule) {
                walk.append("choice ");
                for (int i = 0; i < rule.getRuleCount(); i++) {
                    rule.getChildRule(i).accept(this);
                }
            }

            @Override
            public void visitCallRule(CallRule rule) {
                walk.append("call ").append(rule.getMarker()).append(' ');
                rule.getChildRule().accept(this);
            }

            @Override
            public void visitSaveTokenRule(SaveTokenRule rule) {
                walk.append("save ").append(rule.getKey()).append(' ');
                rule.getChildRule().accept(this);
            }

            @Override
            public void visitTokenRule(Token token) {
                walk.append(token).append(' ');
            }
        };
        // PLUS appears twice, once inside tokenChoice and once as a plain token rule, hence two
        // keyword('+') entries. repeat(..., 1) prints as repeat1.
        seq(start(), call("c", save("k", opt(INT))), repeat(choice(tokenChoice(PLUS), PLUS), 1), end()).accept(visitor);
        assertEquals("seq start call c save k opt type(IntNumberToken) repeat1 choice tokenChoice keyword('+') keyword('+') end",
                walk.toString());
    }
}
