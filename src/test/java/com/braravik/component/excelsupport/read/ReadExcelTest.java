/*
 * Tests the Excel reader by building small workbooks with POI, turning them into byte streams or
 * temporary files, and comparing the reader's nested-list result through its string form. The
 * helpers sample and row build the sheets, and stream and write serialize them for the reader. The
 * expectations cover absent rows read as null, starting offsets, per-cell-type conversion, and
 * null for unreadable input or an unusable file. They also cover the support interface, which
 * answers -1 or null until a readExcel call has loaded a workbook into it.
 */
package com.braravik.component.excelsupport.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.braravik.component.excelsupport.write.WriteExcel;

public class ReadExcelTest {

	/**
	 * Gives each test a fresh folder for the file cases, removed after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Two sheets: the first holds rows 0 and 2 (row 1 is absent), the second one row. */
	private static Workbook sample(Workbook wb) {
		Sheet s = wb.createSheet();
		row(s, 0, "a", "b", "c");
		row(s, 2, "d", "e");
		row(wb.createSheet(), 0, "s2");
		return wb;
	}

	/**
	 * Values fill columns from 0 with no gaps, so gaps come only from skipped row numbers.
	 */
	private static void row(Sheet s, int r, String... values) {
		Row row = s.createRow(r);
		for (int i = 0; i < values.length; i++) {
			row.createCell(i).setCellValue(values[i]);
		}
	}

	/**
	 * Round-tripping through bytes makes the reader parse the saved format rather than reuse the
	 * in-memory object.
	 */
	private static InputStream stream(Workbook wb) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		return new ByteArrayInputStream(out.toByteArray());
	}

	private static void write(Workbook wb, File file) throws IOException {
		// The finally block closes the file even when writing fails.
		OutputStream out = new FileOutputStream(file);
		try {
			wb.write(out);
		} finally {
			out.close();
		}
	}

	@Test
	public void readsAnXlsExportWithoutExtraCells() throws IOException {
		List<List<String>> rows = Arrays.asList(Arrays.asList("1", "Ann", "x"), Arrays.asList("2", "Bob", "y"));
		// The export puts the title alone in its own row, so the merged title region adds no
		// padding cells to the first read row.
		HSSFWorkbook export = new WriteExcel().getHSSFWorkbook("Title", new String[] { "id", "name", "z" }, rows);

		assertEquals("[[Title], [id, name, z], [1, Ann, x], [2, Bob, y]]",
				new ReadExcel("xls").readExcel(stream(export)).toString());
		// Bytes that are not a workbook give null rather than an exception.
		assertNull(new ReadExcel("xls").readExcel(new ByteArrayInputStream("not a workbook".getBytes())));
	}

	@Test
	public void readsAnXlsxStreamWithNullForAnAbsentRow() throws IOException {
		// Row 1 was never created, so it appears as null between rows 0 and 2.
		assertEquals("[[a, b, c], null, [d, e]]", new ReadExcel("xlsx").readExcel(stream(sample(new XSSFWorkbook()))).toString());
	}

	@Test
	public void startsAtTheGivenRowAndColumn() throws IOException {
		// Sheet 0 from row 1 and column 1: absent row 1 gives null, row 2 from column 1 gives [e],
		// and row 0 is skipped.
		assertEquals("[null, [e]]", new ReadExcel("xls").readExcel(stream(sample(new HSSFWorkbook())), 0, 1, 1).toString());
	}

	@Test
	public void readsAFileAndGivesNullForAMissingEmptyOrNonRegularFile() throws IOException {
		File file = tmp.newFile("book.xlsx");
		write(sample(new XSSFWorkbook()), file);
		ReadExcel re = new ReadExcel(ReadExcel.XLSX);
		assertEquals("[[a, b, c], null, [d, e]]", re.readExcel(file).toString());
		// The second argument selects the sheet by index, here the one-row second sheet.
		assertEquals("[[s2]]", re.readExcel(file, 1).toString());

		assertNull(re.readExcel(new File(tmp.getRoot(), "missing.xlsx")));
		assertNull(re.readExcel(tmp.newFile("empty.xlsx")));
		// The folder itself is a directory, not a regular file.
		assertNull(re.readExcel(tmp.getRoot()));
	}

	@Test
	public void answersTheInterfaceCallsOnALoadedWorkbook() throws IOException {
		ReadExcel re = new ReadExcel("xls");
		ReadExcelINTF intf = re.support;
		// Nothing is loaded yet, so every call answers -1 or null.
		assertEquals(-1, intf.getSheetCount());
		assertEquals(-1, intf.getRowCount(0));
		assertNull(intf.readExcelLine(0, 0, 0));
		assertNull(intf.readStringExcelCell(0, 0, 0));

		re.readExcel(stream(sample(new HSSFWorkbook())));
		assertEquals(2, intf.getSheetCount());
		// Two rows exist (0 and 2), so the count is 2, not the last index plus one.
		assertEquals(2, intf.getRowCount(0));
		assertEquals(Arrays.asList("b", "c"), intf.readExcelLine(0, 0, 1));
		assertNull(intf.readExcelLine(0, 1, 0));
		assertEquals("e", intf.readStringExcelCell(0, 2, 1));
		// A column past the row's end gives an empty string, while an absent row gives null.
		assertEquals("", intf.readStringExcelCell(0, 2, 5));
		assertNull(intf.readStringExcelCell(0, 1, 0));
		assertNull(intf.readStringExcelCell(-1, 0, 0));
		assertNull(intf.readStringExcelCell(0, -1, 0));
	}

	@Test
	public void readsEachKindOfCell() throws IOException {
		HSSFWorkbook wb = new HSSFWorkbook();
		Row r = wb.createSheet().createRow(0);
		// Seven columns are read, from 0 to 6: numbers keep a decimal part, a date-formatted cell
		// reads as its date alone, and a formula reads as FORMULA. The blank cell, the
		// never-created column 5 and the boolean each read as an empty string.
		r.createCell(0).setCellValue(42);
		Calendar day = Calendar.getInstance();
		// Clearing first zeroes the seconds and milliseconds that getInstance would carry.
		day.clear();
		day.set(2026, Calendar.DECEMBER, 17, 15, 30);
		Cell date = r.createCell(1);
		date.setCellValue(day);
		date.setCellStyle(wb.createCellStyle());
		date.getCellStyle().setDataFormat(wb.createDataFormat().getFormat("yyyy-mm-dd hh:mm"));
		r.createCell(2).setCellValue("text");
		r.createCell(3).setCellFormula("1+1");
		r.createCell(4);
		r.createCell(6).setCellValue(true);

		assertEquals("[[42.0, 2026-12-17, text, FORMULA, , , ]]", new ReadExcel("xls").readExcel(stream(wb)).toString());
	}

	@Test
	public void mainPrintsEveryCellOfTheTryOutWorkbook() throws IOException {
		File file = new File("C:\\test1.xlsx");
		// The test runs only when the fixed path is free, so it never overwrites an existing file,
		// and it deletes its own file afterwards.
		Assume.assumeFalse(file.exists());
		XSSFWorkbook wb = new XSSFWorkbook();
		Sheet s = wb.createSheet();
		row(s, 0, "a", "b");
		row(s, 2, "c");
		write(wb, file);
		// Standard output is swapped for a buffer and restored in finally, even if main fails.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			ReadExcel.main(new String[0]);
		} finally {
			System.setOut(out);
			file.delete();
		}
		String sep = System.getProperty("line.separator");
		String rowEnd = "hhhhhhhhhhhhhhhhhh" + sep;
		// Each cell prints as its text, a space and a newline, and each row ends with the marker
		// line; the absent row 1 still prints a marker, giving three row ends.
		assertEquals("a " + sep + "b " + sep + rowEnd + rowEnd + "c " + sep + rowEnd, printed.toString());
	}
}
