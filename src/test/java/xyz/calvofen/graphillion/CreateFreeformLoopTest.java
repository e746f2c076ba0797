/*
 * Checks that CreateFreeformLoop, built with "usingGraphillion", solves a weighted edge list and
 * hands back through get() a loop as space-separated vertex pairs. It also checks that a malformed
 * list or an interrupted thread makes solve throw.
 */
package xyz.calvofen.graphillion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class CreateFreeformLoopTest {
	@Test
	public void solveFindsTheLightestLoopThroughEveryVertex() throws Exception {
		CreateFreeformLoop cl = new CreateFreeformLoop("usingGraphillion");
		// Of the three loops through all four vertices, 1-2-4-3-1 weighs 1+1.5+1+1=4.5, against 13
		// and 13.5 for the two that use the edge 4-1 of weight 10.
		cl.solve("[(1,2,1),(2,3,1),(3,4,1),(4,1,10),(1,3,1),(2,4,1.5)]");
		String[] v = cl.get()[0].split(" ");
		Set<String> edges = new HashSet<String>();
		// Each pair is stored as smaller-larger, so the direction and order in which the loop is
		// reported do not matter.
		for (int i = 0; i < v.length; i += 2) {
			int a = Integer.parseInt(v[i]), b = Integer.parseInt(v[i + 1]);
			edges.add(Math.min(a, b) + "-" + Math.max(a, b));
		}
		assertEquals(Set.of("1-2", "2-4", "3-4", "1-3"), edges);
	}

	@Test
	public void solveThrowsOnAMalformedGraph() {
		CreateFreeformLoop cl = new CreateFreeformLoop("usingGraphillion");
		assertThrows(Exception.class, () -> cl.solve("[(1,2,1),(2,3"));
	}

	@Test
	public void solveThrowsWhenTheWaitIsInterrupted() {
		CreateFreeformLoop cl = new CreateFreeformLoop("usingGraphillion");
		Thread.currentThread().interrupt();
		try {
			assertThrows(Exception.class, () -> cl.solve("[(1,2,1),(2,3,1),(3,1,1)]"));
		} finally {
			// Clears the interrupt flag even if the assertion fails, so later tests on this thread
			// are not interrupted.
			Thread.interrupted();
		}
	}
}
