/*
 * Tests the HSSF export by reading back cell text, merged regions and the last row index. The
 * first two tests go through the title, header and data builder and check how a null title or null
 * header moves the later rows up. The last test drives WriteExcelSupport directly to place blocks
 * at chosen rows and columns.
 */
package com.braravik.component.excelsupport.write;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class WriteExcelTest {

	/**
	 * Assumes the row and cell exist; an absent row fails with a NullPointerException.
	 */
	private static String cell(HSSFSheet sheet, int r, int c) {
		return sheet.getRow(r).getCell(c).getStringCellValue();
	}

	private static List<List<String>> rows() {
		return Arrays.asList(Arrays.asList("1", "Ann", "x"), Arrays.asList("2", "Bob", "y"));
	}

	@Test
	public void exportsTitleHeaderAndData() {
		HSSFSheet sheet = new WriteExcel().getHSSFWorkbook("Title", new String[] { "id", "name", "z" }, rows()).getSheetAt(0);

		assertEquals("Title", cell(sheet, 0, 0));
		// The title is merged across the three header columns.
		assertEquals("A1:C1", sheet.getMergedRegion(0).formatAsString());
		assertEquals("name", cell(sheet, 1, 1));
		assertEquals("y", cell(sheet, 3, 2));
		// Title, header and two data rows give last index 3.
		assertEquals(3, sheet.getLastRowNum());
	}

	@Test
	public void leavesOutTheRowsThatAreNotGiven() {
		// With no title the header starts at row 0 and nothing is merged.
		HSSFSheet noTitle = new WriteExcel().getHSSFWorkbook(null, new String[] { "id" }, rows()).getSheetAt(0);
		assertEquals("id", cell(noTitle, 0, 0));
		assertEquals("1", cell(noTitle, 1, 0));
		assertEquals(0, noTitle.getNumMergedRegions());

		HSSFSheet noNames = new WriteExcel().getHSSFWorkbook("Title", null, rows()).getSheetAt(0);
		// With no header the title covers one cell and data starts at row 1, so the last index is
		// 2.
		assertEquals("A1", noNames.getMergedRegion(0).formatAsString());
		assertEquals("Ann", cell(noNames, 1, 1));
		assertEquals(2, noNames.getLastRowNum());
	}

	@Test
	public void writesAtAnyRowAndColumn() {
		WriteExcelSupport support = new WriteExcelSupport();
		// Judging by the regions below, the arguments are text, last column, row and first column:
		// "T" spans columns 0 to 3 of row 2, giving A3:D3, and "U" spans columns 2 to 4 of row 0,
		// giving C1:E1.
		support.setTitle("T", 3, 2, 0);
		support.setTitle("U", 4, 0, 2);
		support.setColumnName(3, 1, new String[] { "id", "name", "z" });
		// Data starts at row 4, so the second record lands in row 5.
		support.setColumnData(4, 1, rows());
		HSSFWorkbook wb = support.getWorkbook();
		HSSFSheet sheet = wb.getSheetAt(0);

		assertEquals("T", cell(sheet, 2, 0));
		assertEquals("A3:D3", sheet.getMergedRegion(0).formatAsString());
		assertEquals("U", cell(sheet, 0, 2));
		assertEquals("C1:E1", sheet.getMergedRegion(1).formatAsString());
		// Name and element k land in column k, so those before the start column are left out.
		assertEquals(null, sheet.getRow(3).getCell(0));
		assertEquals("name", cell(sheet, 3, 1));
		assertEquals(null, sheet.getRow(5).getCell(0));
		assertEquals("y", cell(sheet, 5, 2));
	}
}
