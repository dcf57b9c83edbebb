/*
 * Abstract base for Gson-mapped paged responses. Subclasses inherit the totals, page number and
 * size, the first, last and empty flags, and the nested sort and paging descriptors. Every value
 * is a boxed Integer or Boolean, so a key absent from the JSON stays null, and callers must check
 * for null before unboxing.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class PageableList implements Serializable {

	private static final long serialVersionUID = 3416427092221826131L;
	
	
	@SerializedName("TOTAL_ELEMENTS")
	public Integer TOTAL_ELEMENTS;
	
	@SerializedName("TOTAL_PAGES")
	public Integer TOTAL_PAGES;
	
	@SerializedName("SIZE")
	public Integer SIZE;

	@SerializedName("NUMBER_OF_ELEMENTS")
	public Integer NUMBER_OF_ELEMENTS;
	
	@SerializedName("NUMBER")
	public Integer NUMBER;
	
	@SerializedName("FIRST")
	public Boolean FIRST;
	
	@SerializedName("LAST")
	public Boolean LAST;

	@SerializedName("EMPTY")
	public Boolean EMPTY;
	
	@SerializedName("SORT")
	public Sort SORT;
	
	@SerializedName("PAGEABLE")
	public Pageable PAGEABLE;
	
	/**
	 * Sort and Pageable are declared as inner classes, so each instance keeps a hidden reference
	 * to an enclosing PageableList, and Java serialization writes that reference along with it.
	 */
	public class Sort implements Serializable {
		
		@SerializedName("SORTED")
		public Boolean SORTED;
		
		@SerializedName("UNSORTED")
		public Boolean UNSORTED;
		
		@SerializedName("EMPTY")
		public Boolean EMPTY;
	}
	
	public class Pageable implements Serializable {
		
		@SerializedName("SORT")
		public Sort SORT;
		
		@SerializedName("OFFSET")
		public Integer OFFSET;
		
		@SerializedName("PAGE_NUMBER")
		public Integer PAGE_NUMBER;
		
		@SerializedName("PAGE_SIZE")
		public Integer PAGE_SIZE;
		
		@SerializedName("PAGED")
		public Boolean PAGED;
		
		@SerializedName("UNPAGED")
		public Boolean UNPAGED;
	}
}
