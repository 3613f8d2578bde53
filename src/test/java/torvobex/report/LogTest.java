/*
 * Captures standard output while a TestNG run of the example class, with the Log listener
 * attached, prints its events, then checks that each expected line appears in the captured text.
 */
package torvobex.report;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.testng.Assert;
import org.testng.TestNG;
import org.testng.annotations.Test;

import torvobex.example.Example;

public class LogTest {

	@Test
	public void printsEachEventOfTheRun() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			TestNG testng = new TestNG(false);
			testng.setTestClasses(new Class[] { Example.class });
			testng.addListener(new Log());
			testng.run();
			new Log().logError("label", "content");
		} finally {
			// Restoring the original stream in finally keeps later output visible even if the run
			// throws.
			System.setOut(stdout);
		}
		String[] lines = { "=========TEST STARTED=========", "--Test case started: passes--",
				"--Test case started: fails--", "--Test case started: skipped--", "PASSED :)", "FAILED :( :(",
				"SKIPPED", "=========TEST FINISHED=========", "[Error] label:content" };
		for (String line : lines) {
			Assert.assertTrue(printed.toString().contains(line), line);
		}
	}
}
