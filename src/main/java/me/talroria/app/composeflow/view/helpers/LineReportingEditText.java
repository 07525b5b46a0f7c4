/*
 * An edit text that caps its text at four lines and can report how that text wraps. After each
 * change, handleAfterTextChanged restores lastTextInput and beforeCursorPosition when the line
 * count is above the cap, then drops the cached line list. getLinesOfText measures words against
 * the field's inner width, splits any word wider than a whole line by character, and caches the
 * list until the next change.
 */
package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.util.AttributeSet;

import com.seltefen.urchin.util.Strings;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;

public class LineReportingEditText extends BaseCustomEditText {
  private List<String> cachedLines;
  private final BreakIterator wordIterator = BreakIterator.getWordInstance();
  private final BreakIterator characterIterator = BreakIterator.getCharacterInstance();

  private static final int MAX_LINES = 4;

  public LineReportingEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void handleAfterTextChanged(String afterText) {
    if (getLineCount() > MAX_LINES) {
      setText(lastTextInput);
      setSelection(beforeCursorPosition);
    }
    // The cache is cleared on every change, kept or rolled back, so getLinesOfText never returns
    // lines for text that is gone.
    cachedLines = null; // Clear cache
  }

  public List<String> getLinesOfText() {
    if (cachedLines != null) {
      return cachedLines;
    }

    List<String> lines = new ArrayList<>();

    final String text = getText().toString();

    if (Strings.isNullOrEmpty(text)) {
      return lines;
    }

    int textFieldWidth = getTextFieldWidthWithoutPadding();

    String currentLineText = "";
    String afterText = text;

    int startWordOffset, endWordOffset;

    wordIterator.setText(afterText);
    startWordOffset = wordIterator.first();
    endWordOffset = wordIterator.next();

    while (endWordOffset != BreakIterator.DONE) {
      String currentWord = afterText.subSequence(startWordOffset, endWordOffset).toString();
      String newCurrentLineText = currentLineText + currentWord;
      float newWidth = measureText(newCurrentLineText);

      if (newWidth > textFieldWidth) {

        float currentWordWidth = measureText(currentWord);

        if (currentWordWidth > textFieldWidth) {
          // Disambiguate the currentWord into its individual characters and measure again
          characterIterator.setText(currentWord);
          int currentCharacterOffset = characterIterator.first();
          String newElement = "";

          int nextCharacterOffset = characterIterator.next();
          while (nextCharacterOffset != BreakIterator.DONE) {
            String currentCharacter = currentWord.subSequence(currentCharacterOffset, nextCharacterOffset).toString();
            String newLine = currentLineText + newElement + currentCharacter;
            float newLineWidth = measureText(newLine);

            // Characters are added while the line stays strictly narrower than the field; the
            // first character that would reach or pass the width ends the line.
            if (newLineWidth < textFieldWidth) {
              newElement += currentCharacter;

            } else {
              // Restart word iteration on the remaining text and break now
              lines.add(currentLineText + newElement);
              currentLineText = "";
              // Cuts the text at the character that overflowed and restarts the word iterator on
              // the rest. endWordOffset is set to first(), which is 0, so the step after this
              // block starts the next word at 0, and the rest of the split word is measured again
              // as a new word.
              afterText = afterText.substring(startWordOffset + currentCharacterOffset, afterText.length());
              wordIterator.setText(afterText);
              endWordOffset = wordIterator.first();
              break;
            }

            // update iterator before looping back again
            currentCharacterOffset = nextCharacterOffset;
            nextCharacterOffset = characterIterator.next();
          }

        } else {
          // Current line has maxed out with words and absolutely cannot fit the new word, so it
          // has to go into its own line
          lines.add(currentLineText.trim());
          // Word segments include runs of whitespace, so a line can begin or end with spaces; trim
          // removes them when the line is stored.
          currentLineText = currentWord;

        }

      } else {
        currentLineText = newCurrentLineText;

      }

      startWordOffset = endWordOffset;
      endWordOffset = wordIterator.next();

    }

    // Stores the last line still being built, unless the final break left nothing after it.
    if (!Strings.isNullOrEmpty(currentLineText)) {
      lines.add(currentLineText.trim());
    }

    cachedLines = lines;

    return cachedLines;

  }



}
