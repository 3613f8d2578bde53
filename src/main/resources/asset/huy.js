/*
 * Draws the pie chart of one test's results into div#holder, under its title, with a legend that
 * names each result beside its share. A count of 0 is left out of the pie.
 */
function loadChart(title, passed, failed, skipped)
{
	var counts = [passed, failed, skipped];
	var names = ["Passed", "Failed", "Skipped"];
	var colors = ["#4caf50", "#e53935", "#ffb300"];
	var values = [], legend = [], fills = [];
	for (var i = 0; i < counts.length; i++) {
		if (counts[i] > 0) {
			values.push(counts[i]);
			legend.push(names[i] + " %%.%%");
			fills.push(colors[i]);
		}
	}
	var paper = Raphael("holder", 480, 260);
	paper.text(240, 20, title).attr({"font-size": 18});
	paper.piechart(130, 140, 100, values, {legend: legend, colors: fills, matchColors: true});
}
