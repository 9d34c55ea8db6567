/*
 * Checks the question tables of all 30 levels: five questions per level, no question repeated in
 * any level, four distinct options per question, and one of them equal to its answer.
 */
package app.text.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class StringTablesTest {

  @Test
  public void everyLevelHasFiveOwnQuestionsWhoseAnswerIsOneOfTheirFourOptions() {
    Set<String> seen = new HashSet<>();
    for (int level = 0; level < 30; level++) {
      StringTables table = new StringTables(level);
      assertEquals(5, table.phrases.length);
      for (int n = 0; n < 5; n++) {
        // Set.add returns false on a duplicate, so a question already seen in an earlier level or
        // row fails here.
        assertTrue(seen.add(table.phrases[n]));
        assertEquals(4, new HashSet<>(Arrays.asList(table.grid[n])).size());
        assertTrue(table.phrases[n], Arrays.asList(table.grid[n]).contains(table.labels[n]));
      }
    }
  }
}
