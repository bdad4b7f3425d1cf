/*
 * Picks a parser by case-insensitive type name: "quiz_list" gives QuizListJsonParser, and
 * "common", any other name or null gives CommonJsonParser.
 */
package kr.co.galnetra.module.quiz.parser;

public class JsonParserFactory {
    public IJsonParser<?> create(String type) {
        if ( "common".equalsIgnoreCase(type)) {
            return new CommonJsonParser();
        } else if ( "quiz_list".equalsIgnoreCase(type)) {
            return new QuizListJsonParser();
        }
        return new CommonJsonParser();
    }
}
