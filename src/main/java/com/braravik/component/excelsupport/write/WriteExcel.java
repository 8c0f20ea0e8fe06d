/*
 * Lays out one sheet from an optional title, optional column names and optional data rows, each
 * part starting on the row after the previous one. Each call builds a fresh WriteExcelSupport.
 */
package com.braravik.component.excelsupport.write;

import java.io.Serializable;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class WriteExcel implements Serializable {

	private static final long serialVersionUID = 463837000527372746L;

	protected WriteExcelSupport support;
	
	public HSSFWorkbook getHSSFWorkbook(String title, String[] columnname, List<List<String>> list) {
		support = new WriteExcelSupport();
		
		int r = 0;
		int c = 0;
		if(title!=null && !title.equals("")) {
			if(columnname!=null && columnname.length>0) {
				// Three column names merge the title over columns 0 to 2.
				support.setTitle(title, columnname.length-1, r, c);
			} else {
				support.setTitle(title, 0, r, c);
			}
			r++;
		}
		if(columnname!=null && columnname.length>0) {
			support.setColumnName(r, c, columnname);
			r++;
		}
		if (list != null && !list.isEmpty() && list.size() > 0) {
			support.setColumnData(r, c, list);
		}
		return support.getWorkbook();
	}
}
