/*
 * Holds int constants naming XML resources by id, in the same static final form as R$string, so
 * javac inlines each value into its readers.
 */
package com.zentetec.xy;

/**
 * 资源文件索引
 */
public final class R$xml {
	/**
	 * Values run from 2131886080 to 2131886094, and five numbers in that span are unused.
	 */
	public static final int anythink_bk_gdt_file_path = 2131886080;
	public static final int anythink_bk_tt_file_path = 2131886081;

	public static final int bd_file_path = 2131886083;
	public static final int bd_file_paths = 2131886084;

	public static final int gdt_file_path = 2131886086;

	public static final int ksad_file_paths = 2131886087;

	public static final int ksad_wallpaper = 2131886088;
	public static final int mb_provider_paths = 2131886090;

	public static final int network_security_config = 2131886092;
	public static final int util_code_provider_paths = 2131886094;
}
