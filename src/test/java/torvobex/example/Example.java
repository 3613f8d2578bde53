package torvobex.example;

import org.testng.Assert;
import org.testng.SkipException;
import org.testng.annotations.Test;

/**
 * Example tests for the listeners: one passes, one fails with a message, one is skipped.
 */
public class Example {

	/**
	 * The report and log tests expect exactly one pass, one failure and one skip from this class,
	 * so adding a test here changes their expected counts.
	 */
	@Test
	public void passes() {
		Assert.assertEquals(1 + 1, 2);
	}

	@Test
	public void fails() {
		// The HTML report test checks for this message word for word.
		Assert.fail("expected failure of the example");
	}

	@Test
	public void skipped() {
		// TestNG records a SkipException as a skip, not a failure.
		throw new SkipException("skipped on purpose");
	}
}
