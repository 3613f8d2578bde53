/*
 * Builds one HTML page from TestNG results after the run and copies the scripts and stylesheet
 * that the page links. generateReport drives everything in a fixed order: open the writer, write
 * the header, write the body per suite and per test, write the footer, close, then copy assets.
 * Every write helper prints through the shared fWriter field, so they only work between
 * createWriter and close. For each test context the body writes a count summary, then the failed,
 * skipped and passed lists, then a script block that draws a chart and binds click toggles. Text
 * content goes through escape, but tag names and attributes are written as given.
 */
package torvobex.report;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import torvobex.utils.AssetHelper;

import org.testng.IReporter;
import org.testng.ISuite;
import org.testng.ISuiteResult;
import org.testng.ITestContext;
import org.testng.ITestResult;
import org.testng.TestListenerAdapter;
import org.testng.xml.XmlSuite;

/**
 * TestNG reporter that writes TorvoBex/report.html under the folder named by the torvobex.folder
 * system property, then copies the scripts and stylesheet it links into an asset subfolder.
 */
public class HTML extends TestListenerAdapter implements IReporter {
	
	/**
	 * Shared by all write helpers; it is open only from createWriter until the close in
	 * generateReport.
	 */
	PrintWriter fWriter;
	String reportFolder;
	
	@Override
	public void generateReport(List<XmlSuite> xmlSuites, List<ISuite> suites, String outputDirectory) {		
		// If the property is unset, reportFolder becomes the text "null/TorvoBex", so the report
		// lands in a relative folder of that name.
		reportFolder = System.getProperty("torvobex.folder");
		reportFolder += File.separator + "TorvoBex";
		try{
			fWriter = createWriter(reportFolder);
			writeHtmlHeader();
			writeHtmlBody(suites);
			writeHtmlFooter();
			fWriter.flush();
			fWriter.close();	
			copyAsset();
		}catch (Exception e) {
			// Any exception, including the IOException from createWriter, is printed and
			// swallowed; a failure partway leaves the writer unclosed and skips the asset copy.
			e.printStackTrace();
		}		
	}

	private void copyAsset()
	{
		// These file names must match the asset/ script and stylesheet links written by
		// writeHtmlHeader, or the page loads without them.
		AssetHelper.copyReportResources("huy.js", reportFolder);
		AssetHelper.copyReportResources("g.pie.js", reportFolder);
		AssetHelper.copyReportResources("jquery-1.11.1.min.js", reportFolder);
		AssetHelper.copyReportResources("raphael-min.js", reportFolder);
		AssetHelper.copyReportResources("g.raphael.js", reportFolder);
		AssetHelper.copyReportResources("style.css", reportFolder);
	}

	private void writeHtmlBody(List<ISuite> suites)
	{
		String suiteName = "", testName = "";
		String chartTitle = "Test Result Overview";
		ITestContext ctx = null;
		// The totals are reassigned for each test context, not summed across tests, so each
		// summary and chart covers one test only.
		int totalPassed = 0, totalFailed = 0, totalSkipped = 0, totalMethods = 0;
		
		for (ISuite suite : suites) {
			suiteName = suite.getName();
			Map<String, ISuiteResult> tests = suite.getResults();		
			writeTag("h2", suiteName);
			for (ISuiteResult suiteResult : tests.values()) {
				ctx = suiteResult.getTestContext();
				testName = ctx.getName();
				totalPassed = ctx.getPassedTests().getAllMethods().size();
				totalFailed = ctx.getFailedTests().getAllMethods().size();
				totalSkipped = ctx.getSkippedTests().getAllMethods().size();
				// Total comes from the context's test methods, while the other three count result
				// methods, so Total need not equal their sum.
				totalMethods = ctx.getAllTestMethods().length;
				writeBodyTestOverview(testName, totalPassed, totalFailed, totalSkipped, totalMethods);
				
				Collection<ITestResult> testResults = ctx.getFailedTests().getAllResults();
				writeListTestCases("Failed Test Cases", testResults, true);			
								
				testResults= ctx.getSkippedTests().getAllResults();
				writeListTestCases("Skipped test cases", testResults, false);
				
				testResults = ctx.getPassedTests().getAllResults();
				writeListTestCases("Passed Test Cases", testResults, false);
				// The chart script follows each test's lists, so its click bindings reach the
				// lists written up to this point.
				attachChartToDOM(chartTitle, totalPassed, totalFailed, totalSkipped);
			}
		}
	}

	private void writeListTestCases(String listTitle, Collection<ITestResult> testResults, boolean isFail)
	{
		// An empty category is left out entirely, so no heading appears without entries.
		if(testResults.size() <= 0)
			return;
		
		fWriter.println("<div class=\"tclist\">");
		writeTag("h2", "class=\"tclist-title\"", listTitle);

		fWriter.println("<ul class=\"tclist-content\">");
		for(ITestResult methodResult : testResults)
		{
			fWriter.println("<li class=\"bordered\">");
			writeTag("h5", "class=\"tc-title\"", methodResult.getName());
			fWriter.println("<span class=\"tc-desc\">");
			if(isFail == true)
			{
				// Failed entries show the throwable's message as a heading and its full stack
				// trace, escaped, in a paragraph.
				writeTag("h6", methodResult.getThrowable().getMessage());
				fWriter.println("<p>");
				StringWriter trace = new StringWriter();
				methodResult.getThrowable().printStackTrace(new PrintWriter(trace));
				fWriter.print(escape(trace.toString()));
				fWriter.println("</p>");
			}
			else
				writeTag("p",""+(methodResult.getEndMillis() - methodResult.getStartMillis()));
			
			fWriter.println("</span>");
			fWriter.println("</li>");
		}
		fWriter.println("</ul>");
		fWriter.println("</div>");
	}
	
	private void writeBodyTestOverview(String testName,
			int totalPassedMethods, int totalFailedMethods, int totalSkippedMethods, int totalMethods)
	{
		fWriter.println("<div class=\"suite-overview\">");
		writeTag("h3", "Test Name: " + testName);
		fWriter.println("<ul>");
		writeTag("li", "Total Passed:"+totalPassedMethods);
		writeTag("li", "TotalFailed:"+totalFailedMethods);
		writeTag("li", "TotalSkipped:"+totalSkippedMethods);
		writeTag("li", "Total:"+totalMethods);
		fWriter.println("</ul>");
		fWriter.println("</div>");
	}
	
	private void attachChartToDOM(String title, int passed, int failed, int skipped)
	{
		fWriter.println("<script type=\"text/javascript\" charset=\"utf-8\">");
		
		//load pie chart to DOM
		fWriter.println("$(document).ready(function() {");
		// The title goes unescaped into a single-quoted JavaScript string, e.g. loadChart('Test
		// Result Overview', 5, 1, 0);
		fWriter.println(String.format("loadChart('%s', %d, %d, %d);", title, passed, failed, skipped));
		fWriter.println("});");
		
		//Toggle test case details and test case lists on click
		fWriter.println("$('.tc-title').off('click').click(function(){$(this).parent().find('.tc-desc').slideToggle('medium');});");
		fWriter.println("$('.tclist-title').off('click').click(function(){$(this).parent().find('ul').slideToggle('fast');});");
		
		fWriter.println("</script>");
	}
	private void writeHtmlHeader()
	{
		fWriter.println("<!doctype html>");
		fWriter.println("<html lang=\"en\">");
		fWriter.println("<head>");
		fWriter.println("<title>[TorvoBex] - Test Report</title>");
		// Relative asset/ paths resolve beside report.html, which is where copyAsset places the
		// files.
		fWriter.println("<link rel=\"stylesheet\" href=\"asset/style.css\" type=\"text/css\">");
		fWriter.println("<script src=\"asset/jquery-1.11.1.min.js\" type=\"text/javascript\" charset=\"utf-8\"></script>  ");
		fWriter.println("<script src=\"asset/raphael-min.js\" type=\"text/javascript\" charset=\"utf-8\"></script>  ");
		fWriter.println("<script src=\"asset/g.raphael.js\" type=\"text/javascript\" charset=\"utf-8\"></script>");
		fWriter.println("<script src=\"asset/g.pie.js\" type=\"text/javascript\" charset=\"utf-8\"></script>");
		fWriter.println("<script src=\"asset/huy.js\" type=\"text/javascript\" charset=\"utf-8\"></script>  ");
		fWriter.println("</head>");
		fWriter.println("<body>");
		fWriter.println("<h1 id=\"page-title\">Test Report</h1>");
		Calendar cal = Calendar.getInstance();
		// The date is printed with Date.toString in the JVM's default time zone.
		fWriter.println("<p id=\"sub-title\">Report generated on: " + cal.getTime() + "</p>" + "<br/>");
		fWriter.println("<div id=\"holder\"></div>");
	
		fWriter.flush();
	}
	
	private void writeHtmlFooter()
	{
		fWriter.println("</body>");
		fWriter.println("</html>");
		fWriter.flush();
	}
	
	private PrintWriter createWriter(String reportDir)
			throws IOException {
		// The mkdirs result is not checked; if the folder is missing, the FileWriter below throws
		// instead.
		new File(reportDir).mkdirs();
		// FileWriter writes with the platform default charset, and the page declares none.
		return new PrintWriter(new BufferedWriter(new FileWriter(new File(reportDir, "report.html"))));
	}
		
	private void writeP(String label, String message){
		// Unlike writeTag, label and message are written here without escaping.
		fWriter.println("<p>" + "<b>" + label + "</b>:" + message + "</p>");
	}
	

	private void writeTag(String tag, String message)
	{
		fWriter.println(String.format("<%s>%s</%s>", tag, escape(message), tag));
	}


	private void writeTag(String tag, String cssAttr, String message)
	{
		// cssAttr is written raw, e.g. ("h2", "class=\"x\"", "A<B") gives <h2
		// class="x">A&lt;B</h2>.
		fWriter.println(String.format("<%s %s>%s</%s>", tag, cssAttr, escape(message), tag));
	}

	private String escape(String text)
	{
		// String.valueOf turns null into "null"; & is replaced first so the entities added after
		// it are not escaped again, and quotes are left unchanged.
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
