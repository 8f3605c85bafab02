/*
 * Double-dispatch callbacks, one per lex type; the accept method of every lex calls its own method
 * here.
 */
package syderel.jelan.lexer.softlexer;

public interface LexVisitor {
    void visitCharSetLex(CharSetLex lex);

    void visitMakeLex(MakeLex lex);

    void visitMappedChoiceLex(MappedChoiceLex lex);

    void visitNotCharSetLex(NotCharSetLex lex);

    void visitOptLex(OptLex lex);

    void visitRepeatLex(RepeatLex lex);

    void visitSeqLex(SeqLex lex);

    void visitTokenLex(TokenLex lex);

    void visitChoiceLex(ChoiceLex lex);
}
