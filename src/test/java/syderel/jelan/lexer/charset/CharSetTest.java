/*
 * Checks character sets. Forty sets from one factory must keep their members apart on both sides
 * of a 32-set boundary, and a range ending at the last char value must enumerate and finish. The
 * fixed SingleCharSet and StringCharSet report membership but refuse additions.
 */
package syderel.jelan.lexer.charset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class CharSetTest {
	/**
	 * Gathers every character that receive reports into a sorted set, so results compare
	 * regardless of order or repeats.
	 */
	static Set<Character> received(CharSet set) {
		final Set<Character> chars = new TreeSet<>();
		set.receive(chars::add);
		return chars;
	}

	@Test
	public void factorySetsKeepApartBelowAndAboveTheBoundaryBeyond32Sets() {
		CharSetFactory factory = new CharSetFactory(64);
		List<CharSet> sets = new ArrayList<>();
		for (char i = 0; i < 40; i++) {
			sets.add(factory.createCharSet("set" + (int) i).add(i).addRange((char) (100 + i), (char) (100 + i)));
		}
		for (char i = 0; i < 40; i++) {
			for (char j = 0; j < 40; j++) {
				assertEquals(i == j, sets.get(i).contains(j));
				assertEquals(i == j, sets.get(i).contains((char) (100 + j)));
			}
			assertEquals(new TreeSet<>(Arrays.asList(i, (char) (100 + i))), received(sets.get(i)));
		}
		// merged takes the character x plus the members of set 39. Those are char 39, the
		// apostrophe, and char 139.
		CharSet merged = factory.createCharSet("merged").add("x").add(sets.get(39));
		assertEquals(new TreeSet<>(Arrays.asList('\'', 'x', (char) 139)), received(merged));
	}

	@Test(timeout = 10000)
	public void rangeAndReceiveReachTheLastChar() {
		CharSet set = new CharSetFactory(65536).createCharSet("top").addRange('\ufffe', '\uffff');
		assertEquals(new TreeSet<>(Arrays.asList('\ufffe', '\uffff')), received(set));
	}

	/**
	 * Only the final add should throw. The asserts run first, so a wrong membership fails as an
	 * AssertionError. StringCharSet("bab") also collapses its duplicate b.
	 */
	@Test(expected = UnsupportedOperationException.class)
	public void fixedSetsHoldTheirCharactersAndRefuseAdd() {
		assertTrue(new SingleCharSet('a').contains('a'));
		assertFalse(new SingleCharSet('a').contains('b'));
		assertEquals(new TreeSet<>(Arrays.asList('a', 'b')), received(new StringCharSet("bab")));
		assertFalse(new StringCharSet("bab").contains('c'));
		new StringCharSet("ab").add('c');
	}
}
