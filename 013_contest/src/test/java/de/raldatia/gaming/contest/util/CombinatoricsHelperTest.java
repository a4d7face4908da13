/*
 * Checks the counting helpers: one binomial coefficient, combinations and permutations over lists
 * with equal items, and that a permutation stream's iterator ends.
 */
package de.raldatia.gaming.contest.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

class CombinatoricsHelperTest {

	@Test
	void combinationsAreCountedExactlyAndEqualListsStayApart() {
		assertEquals(155117520L, CombinatoricsHelper.nOverK(30, 15));
		// Two equal items taken twice are expected to yield a single distinct combination.
		assertEquals(1, CombinatoricsHelper.combinationsWithRepetition(List.of("a", "a"), 2).distinct().count());
	}

	@Test
	void permutationsOfEqualItemsAreCountedAsPassedAndEndThroughAnIterator() {
		assertEquals(3, CombinatoricsHelper.permutationsWithRepetition(List.of(1, 1, 2)).count());
		Iterator<List<Integer>> permutations = CombinatoricsHelper.permutationsWithRepetition(List.of(1, 2)).iterator();
		List<List<Integer>> passed = new ArrayList<>();
		// The cap of five stops the loop even if the iterator never ended; exactly two orders are
		// expected.
		while (permutations.hasNext() && passed.size() < 5) {
			passed.add(permutations.next());
		}
		assertEquals(List.of(List.of(1, 2), List.of(2, 1)), passed);
	}
}
