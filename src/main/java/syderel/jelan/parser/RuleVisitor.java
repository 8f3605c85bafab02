/*
 * Declares one callback per kind of rule, so code can walk a grammar without instanceof checks.
 * Each rule's accept calls the method for its own class and passes itself. Children are reached
 * through the rules' getters, so the visitor decides whether and in what order to descend.
 */
package syderel.jelan.parser;

import syderel.jelan.lexer.Token;
import syderel.jelan.parser.softparser.CallRule;
import syderel.jelan.parser.softparser.ChoiceRule;
import syderel.jelan.parser.softparser.OptRule;
import syderel.jelan.parser.softparser.RepeatRule;
import syderel.jelan.parser.softparser.SaveTokenRule;
import syderel.jelan.parser.softparser.SeqRule;
import syderel.jelan.parser.softparser.TokenChoiceRule;
import syderel.jelan.parser.softparser.TokenTypeRule;

/**
 * Visitor for parser rules
 *
 */
public interface RuleVisitor {

    void visitTokenTypeRule(TokenTypeRule tokenTypeRule);

    /**
     * The start and end pseudo-rules are anonymous classes, so they arrive typed only as Rule.
     */
    void visitEndRule(Rule rule);

    void visitStartRule(Rule rule);

    void visitOptRule(OptRule optRule);

    void visitRepeatRule(RepeatRule repeatRule);

    void visitTokenChoiceRule(TokenChoiceRule tokenRule);

    void visitSeqRule(SeqRule seqRule);

    void visitChoiceRule(ChoiceRule choiceRule);

    void visitCallRule(CallRule callRule);

    void visitSaveTokenRule(SaveTokenRule saveTokenRule);

    void visitTokenRule(Token token);
}
