/*
 * Prints test progress to standard output as TestNG calls the listener. Each callback calls the
 * TestListenerAdapter super method first, so the adapter still records results, then prints a
 * marker line. The other public helpers add [OK] or [Error] prefixes and label:content formatting.
 */
package torvobex.report;

import org.testng.ITestContext;
import org.testng.ITestResult;
import org.testng.TestListenerAdapter;

public class Log extends TestListenerAdapter {
	
	@Override
	public void onStart(ITestContext testContext) {
		// Calling super keeps the adapter's own bookkeeping for this callback.
		super.onStart(testContext);
		logThis("=========TEST STARTED=========");
	}
	
	@Override
	public void onFinish(ITestContext testContext) {
		super.onFinish(testContext);
		logThis("=========TEST FINISHED=========");
	}
	
	@Override
	public void onTestStart(ITestResult result) {
		super.onTestStart(result);
		logThis("--Test case started: " + result.getName() + "--");
	}
	
	@Override
	public void onTestSuccess(ITestResult tr) {
		super.onTestSuccess(tr);
		// The result line carries no test name; it reads together with the start line printed by
		// onTestStart.
		logResult("PASSED :)");
	}
	
	@Override
	public void onTestFailure(ITestResult tr) {
		super.onTestFailure(tr);
		logResult("FAILED :( :(");
	}
	
	@Override
	public void onTestSkipped(ITestResult tr) {
		super.onTestSkipped(tr);
		logResult("SKIPPED");
	}

	public void logThis(String content)
	{
		System.out.println(content);
	}
	
	public void logThis(String label, String content)
	{		
		System.out.println(label + ":" + content);
	}
	
	public void logResult(String content)
	{
		System.out.println(content);
	}
	
	public void logOK(String content)
	{		
		System.out.println("[OK] " + content);
	}
	
	public void logOK(String label, String content)
	{		
		System.out.println("[OK] " + label + ":" + content);
	}
	
	public void logError(String content)
	{		
		System.out.println("[Error] " + content);
	}
	
	public void logError(String label, String content)
	{		
		System.out.println("[Error] " + label + ":" + content);
	}
	
	public void logEnd()
	{		
		System.out.println("=========End of Test case===========\n");
	}
}
