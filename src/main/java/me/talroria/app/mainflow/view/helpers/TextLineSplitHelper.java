package me.talroria.app.mainflow.view.helpers;

import android.content.res.Resources;
import android.graphics.Paint;

import com.seltefen.urchin.util.FontManager;
import com.seltefen.urchin.util.Strings;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;

@Singleton
public class TextLineSplitHelper {
  private final Resources resources;
  private final BreakIterator wordIterator;
  private final BreakIterator characterIterator;
  private final Paint paint;
  private final Map<String, List<String>> cache;

  @Inject
  public TextLineSplitHelper(Resources resources) {
    this.resources = resources;
    wordIterator = BreakIterator.getWordInstance();
    characterIterator = BreakIterator.getCharacterInstance();
    paint = new Paint();
    paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    cache = new HashMap<>();
  }

  /**
   * Uses the compose-message text size and main font, because no sizing is passed.
   */
  public List<String> splitText(String input, int availableSpaceWidthPx) {
    return splitText(input, availableSpaceWidthPx, null);
  }

  public List<String> splitText(String input, PostItemSizing postItemSizing) {
    return splitText(input, postItemSizing.availableSpaceForTextWidthPx, postItemSizing);
  }

  /**
   * Results are cached by input text, width and sizing text size. The returned list is the cached
   * instance itself. The
   * paint and both iterators are shared fields, so calls must not overlap.
   */
  public List<String> splitText(String input, int availableSpaceWidthPx, PostItemSizing sizing) {
    String cacheKey = availableSpaceWidthPx + "|" + (sizing == null ? "-" : sizing.bodyTextSizePx)
        + "|" + input;
    if (cache.containsKey(cacheKey)) {
      return cache.get(cacheKey);
    }

    // Text size and font must be set before any measuring. Sizing selects the body size with one
    // font; otherwise the compose-message size with another.
    if (sizing != null) {
      paint.setTextSize(sizing.bodyTextSizePx);
      paint.setTypeface(FontManager.getFuturaTextFont());
    } else {
      paint.setTextSize(resources.getDimensionPixelSize(R.dimen.compose_message_text_size));
      paint.setTypeface(FontManager.getMainTextFont());
    }

    List<String> lines = new ArrayList<>();
    String remainingText = input;
    String currentLineText = "";

    wordIterator.setText(remainingText);

    int start = wordIterator.first();
    int end = wordIterator.next();
    String word = null;
    while (end != BreakIterator.DONE) {
      // Words are upper-cased before measuring, so every returned line is upper case.
      word = remainingText.subSequence(start, end).toString().toUpperCase();

      String lineAndWord = currentLineText + word;
      float lineAndWordWidth = measureText(lineAndWord);

      if (lineAndWordWidth > availableSpaceWidthPx) {

        // Check if the word itself, by itself, wouldn't fit on a normal line
        // This happens for emojis, foreign languages, and other inputs like "lllllll"
        // In this case, break the word character by character
        float wordWidth = measureText(word);
        if (wordWidth > availableSpaceWidthPx) {
          characterIterator.setText(word);

          int charStart = characterIterator.first();
          int charEnd = characterIterator.next();
          String character = null;
          String currentTextOfCurrentWord = "";
          while (charEnd != BreakIterator.DONE) {
            character = word.subSequence(charStart, charEnd).toString();

            String lineLetters = currentLineText + currentTextOfCurrentWord + character;
            float lineLettersWidth = measureText(lineLetters);

            // Here a line ends once it reaches the width, while whole words break only when they
            // exceed it.
            if (lineLettersWidth >= availableSpaceWidthPx) {
              // A character too wide for an empty line goes on a line of its own.
              boolean ownLine = (currentLineText + currentTextOfCurrentWord).isEmpty();
              lines.add(ownLine ? character : currentLineText + currentTextOfCurrentWord);
              currentLineText = "";

              // Recalculate the remaining text and go back to doing normal word processing
              remainingText = remainingText.substring(
                  start + (ownLine ? charEnd : charStart),
                  remainingText.length());

              // Restarting the iterator on the shortened text: first() returns 0, so the step
              // below sets start to 0 and next() yields the first word of the new text.
              wordIterator.setText(remainingText);
              end = wordIterator.first();

              break;
            } else {
              currentTextOfCurrentWord += character;
            }

            charStart = charEnd;
            charEnd = characterIterator.next();
          }
        } else {
          // The word fits alone but not after the current line. Flush the line and start a new one
          // with the word. Trimming turns a lone space word into an empty start.
          lines.add(currentLineText.trim());
          currentLineText = word.trim();
        }
      } else {
        currentLineText = lineAndWord;
      }

      start = end;
      end = wordIterator.next();
    }

    // Empty input yields no words and so an empty list. A trailing line is added only when
    // something is left.
    if (!Strings.isNullOrEmpty(currentLineText)) {
      lines.add(currentLineText.trim());
    }
    cache.put(cacheKey, lines);
    return lines;
  }

  private float measureText(String text) {
    return paint.measureText(text, 0, text.length());
  }

}
