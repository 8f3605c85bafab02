package syderel.jelan.lexer.charset;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import syderel.jelan.lexer.CharacterVisitor;

/**
 * This is a factory for creating CharSet objects that are based on
 * bitwise operations.  The idea is that a single array of ints (and in some
 * cases a HashMap) are allocated in order to perform the character
 * matching.  One of the factory's primary jobs is to determine the
 * mix and order of how these character sets are allocated.
 *
 */
public class CharSetFactory {
	/**
	 * Set stored as one bit of shared storage. Chars below row.length index row directly, others
	 * go in map. Up to 32 sets share a row and map, each with its own mask.
	 */
	private static class SparseCharSet extends CharSet {
		private int[] row;
		private Map<Character,int[]> map;
		private int mask;
		private String name;
		
		SparseCharSet(int[] row, Map<Character,int[]> map, int bit, String name) {
			this.name = name;
			this.row = row;
			this.map = map;
			// bit is 0 to 31; e.g. bit 5 gives mask 32.
			mask = 1 << bit;
		}
		
		public CharSet add(char ch) {
			if (ch < row.length) {
				row[ch] |= mask;
			}
			else {
				// Values are one-element arrays so every set sharing the entry ORs into it in
				// place.
				int[] value = map.get(ch);
				if (value == null) {
					value = new int[1];
					map.put(ch, value);
				}
				value[0] |= mask;
			}
			return this;
		}
		
		public CharSet add(String chars) {
			for (int i=0; i<chars.length(); ++i) {
				add(chars.charAt(i));
			}
			
			return this;
		}
		
		private class CharSetMerger implements CharacterVisitor {
			public void visit(char ch) {
				add(ch);
			}
		} // end class CharSetMerger
		
		public CharSet add(CharSet chars) {
			chars.receive(new CharSetMerger());
			return this;
		}
		
		public CharSet addRange(char start, char end) {
			for (int ch=start; ch<=end; ++ch) {
				add((char) ch);
			}
			
			return this;
		}
		
		public boolean contains(char ch) {
			if (ch < row.length) {
				if ((row[ch] & mask) != 0) {
					return true;
				}
				return false;
			}
			
			int[] value = map.get(ch);
			if (value != null) {
				if ((value[0] & mask) != 0) {
					return true;
				}
				return false;
			}
			
			return false;
		}
		
		public String toString() {
			return "SparseCharSet(" + name + ")";
		}

		public void receive(CharacterVisitor r) {
			for (int ch=0; ch<row.length; ++ch) {
				if ((row[ch] & mask) != 0) {
					r.visit((char) ch);
				}
			}
			
			// Map entries come after the array part, in HashMap order. An entry may exist only for
			// another set sharing it, so the mask is still tested.
			Iterator<Character> keys = map.keySet().iterator();
			while (keys.hasNext()) {
				Character ch = keys.next();
				int[] value = map.get(ch);
				if ((value[0] & mask) != 0) {
					r.visit(ch);
				}
			}
		}
	} // end class SparseCharSet
	
	private int[][] bits;
	private Map<Character,int[]>[] bitMaps;
	private int nextBit = 0;
	private int arrayBoundary;
	
	private static final Map<Character,int[]>[] makeBitMapArray(int size) {
		return new Map[size];
	}
	
	/**
	 * arrayBoundary is how many low chars each row indexes directly; higher chars use the map.
	 */
	public CharSetFactory(int arrayBoundary) {
		bits = new int[1][];
		bitMaps = makeBitMapArray(1);
		this.arrayBoundary = arrayBoundary;
	}
	
	/**
	 * Default indexes the 128 ASCII chars directly.
	 */
	public CharSetFactory() {
		this(128);
	}

	private static final Map<Character,int[]> makeBitMap() {
		return new HashMap<Character,int[]>();
	}

	public CharSet createCharSet(String name) {
		// 32 sets per row; e.g. nextBit 37 uses row 1, bit 5.
		int row = nextBit / 32;
		// Both arrays double together so a row index refers to the same row in each.
		if (row >= bits.length) {
			int[][] tmp = bits;
			bits = new int[tmp.length * 2][];
			System.arraycopy(tmp, 0, bits, 0, tmp.length);
			Map<Character,int[]>[] tmpb = bitMaps;
			bitMaps = makeBitMapArray(tmpb.length * 2);
			System.arraycopy(tmpb, 0, bitMaps, 0, tmpb.length);
		}
		// Rows are allocated on first use, once per 32 sets.
		if (bits[row] == null) {
			bits[row] = new int[arrayBoundary];
			bitMaps[row] = makeBitMap();
		}
		CharSet cs = new SparseCharSet(bits[row], bitMaps[row], nextBit % 32, name);
		++nextBit;
		return cs;
	}
}
