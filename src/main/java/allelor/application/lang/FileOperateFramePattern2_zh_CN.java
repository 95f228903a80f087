/*
 * Supplies the Simplified Chinese interface strings (menus, filter settings, dialogs and licence
 * text) as a ListResourceBundle. It also replaces the placeholder value of the fontName entry with
 * a font family that is actually installed. getContents scans the system font list into preference
 * slots and picks the first filled slot. If no slot is filled, it warns the user and falls back to
 * the last listed family.
 */
package allelor.application.lang;

import java.awt.GraphicsEnvironment;
import java.util.ListResourceBundle;

import javax.swing.JOptionPane;

public class FileOperateFramePattern2_zh_CN extends ListResourceBundle {
	public final static String author = "张三";

	/**
	 * The fontName pair must stay in the first row, because getContents overwrites
	 * resourceEntries[0][1] by position rather than by key. The value given here only holds until
	 * getContents runs.
	 */
	final Object[][] resourceEntries = new String[][] { { "fontName", "宋体" },
			{ "fileMenuText", "文件(F)" }, { "exitMenuItemText", "退出" },
			{ "toolMenuText", "工具(T)" },
			{ "myComputerNameMenuItemText", "我的计算机ID(只与计算机名称有关)" },
			{ "mySystemEncodingMenuItemText", "我的系统编码" },
			{ "copyText", "复制" }, { "pasteText", "粘贴" }, { "cutText", "剪切" },
			{ "undoText", "撤消" }, { "redoText", "重作" },
			{ "selectAllText", "全选" }, { "helpMenuText", "帮助(H)" },
			{ "helpMenuItemText", "帮助" }, { "aboutMenuItemText", "关于" },
			{ "registMenuItemText", "注册" },
			{ "checkUpdateMenuItemText", "检查更新" },
			{ "setDirText", "设置目录和任务" }, { "fromLabelText", "源目录" },
			{ "browserText", "浏览" },
			{ "sourceFileFilterText", "打开源文件过滤器" },
			{ "setText", "设置" }, { "addText", "<<添加" }, { "removeText", "移除>>" },
			{ "fileNameLengtText", "文件名长度（不包括扩展名）必须大于" },
			{ "includeText", "包括任一" }, { "excludeText", "排除所有" },
			{ "fromText", "从" }, { "toText", "到" },
			{ "keywordText", "关键词（如abc|def）:" },
			{ "keywordFilterText", "文件名（不含扩展名）关键词过滤设置（如下面列表为空则默认包括全部）" },
			{ "extensionText", "扩展名（如txt|htm）:" },
			{ "addTextText", "文本" }, { "addAudioText", "音频" },
			{ "addVideoText", "视频" }, { "addImageText", "图象" },
			{ "extensionFilterText", "文件扩展名过滤设置（如下面列表为空则默认包括全部）" },
			{ "sizeFilterText", "文件大小过滤设置（如下面列表为空则默认包括全部）" },
			{ "dateFilterText", "文件修改日期过滤设置（如下面列表为空则默认包括全部）" },
			{ "ensureDiskCanWriteText", "程序所在目录必须可写!" },
			{ "followingKeywordExistAlreadyText", "下面的关键词在列表中已存在！\n" },
			{ "followingExtensionExistAlreadyText", "下面的文件扩展名在列表中已存在！\n" },
			{ "inputPositiveText", "请输入正整数！" },
			{ "inputValueIntersectWithExistedItemText", "输入值与已存在的下面的条目交叉\n" },
			{ "delSourceText", "删除已分类或过滤的源文件" }, { "toLabelText", "目标目录" },
			{ "executeButtonText", "执行" }, { "pauseButtonText", "暂停" },
			{ "continueButtonText", "继续" }, { "stopButtonText", "停止" },
			{ "selectADirText", "选定一个目录" }, { "selectText", "选定" },
			{ "licensedToText", "授权给" },
			{ "writeLicFailureText", "向磁盘写入注册文件失败！请确保本软件所在磁盘没有写保护！" },
			{ "aboutText", "关于" }, { "versionPrefixText", "版本： " },
			{ "versionNoText", "2.0" }, { "authorPrefixText", "作者： " },
			{ "authorText", "张三" }, { "emailPrefixText", "E_mail: " },
			{ "emailText", "zhangsan@example.com" },
			{ "hostText", "www.vendor.example" },
			{ "canNotConnectText", "网络失去连接或无法访问www.vendor.example" },
			{ "sitePrefixText", "Site: " },
			{ "siteText", "http://www.vendor.example/chs/" },
			{ "copyrightText", "版权所有（C）2008.保留所有权利" },
			{ "commentsText",
					"警告: 本计算机程序受著作权法和国际公约的保护，未经授权擅自复制或传播本程序的部份或全部，"
							+ "将受到严厉的民事及刑事制裁，并将在法律许可的范围内受到最大可能的起诉。" },
			{ "okText", "确定" }, { "registText", "注册" }, { "buyText", "购买" },
			{ "computerNameText", "计算机ID(只与计算机名称有关)" },
			{ "serialText", "序列号" }, { "pasteText", "粘贴" },
			{ "cancelText", "取消" }, { "successLicensedToText", "注册给" },
			{ "thanksText", "thanks" }, { "agreementText", "协议" },
			{
					"agreementContentText",
					"本软件最终用户许可协议\n"
							+ "\n"
							+ "重要 - 请仔细阅读：\n"
							+ "本最终用户许可协议（以下简称“协议”）是您（个人或单一实体）与本软件的作者（以下简称“作者”）之间有关本软件产品的法律协议，本软件产品（以下简称“软件产品”）包括：本软件，并可能包括相关媒体介质及相关印刷材料，“联机”或电子文档。一旦安装、复制或以其它方式使用“软件产品”，即表示您同意接受“协议”各项条款的约束。如果您不同意“协议”中的条款，请不要安装或使用“软件产品”。\n"
							+ "\n"
							+ "“软件产品”许可\n"
							+ "“软件产品”受版权法和国际版权公约条例以及其它知识产权法及条约的保护。“软件产品”只许可使用，而非出售。\n"
							+ "\n"
							+ "许可的授予。\n"
							+ "“协议”授予您以下权利：安装，使用。你可以安装和使用“软件产品”的不限数量的拷贝。\n"
							+ "\n"
							+ "分发：如果满足以下条件，你就可以向最终用户分发“软件产品”的不限数量的的拷贝：\n"
							+ "(1)每份拷贝应该是真实完整的（包括所有的版权和商标通知），且应该附上“协议”的拷贝并受“协议”条款管理;\n"
							+ "(2)分发的拷贝同样受“协议”条款管理；\n"
							+ "(3)你同意“作者”可以在任何时候基于任何理由要求你立即终止分发“软件产品”；\n"
							+ "(4)你不能在“软件产品”的下载或安装过程中提供或另外放置任何广告；\n"
							+ "(5)你不能在“软件产品”的下载或安装过程中提供下载或安装任何附加的产品；\n"
							+ "(6)你如果要随同分发的拷贝分发非“软件产品”所属的产品，必须预先得到“作者”的书面许可。\n"
							+ "\n"
							+ "其他权利和限制：\n"
							+ "你承认“作者”拥有所有权利，“软件产品”的所有权利、权属及权益，其中的各部分，或随同“软件产品”提供的与其协同运行的软件，包括但不限于所有的知识产权。‘知识产权’一词，意指目前及将来于全球均属有效的专利法、版权法、商业秘密法、商标法、不公平竞争法等规定内所载的权利及其他所有权利、所有应用、以及该等应用的更新、扩展、及修补。你同意不得修改、改编或翻译“软件产品”，或制作“软件产品”的衍生产品，或就“软件产品”进行反编译、还原工程、解组、散布，或以其他方式试图自“软件产品”取得源代码。你也同意不得移除、遮蔽、或更动“软件产品”所随附、内含，或与“软件产品”共同存取、或通过其存取之“作者”的版权声明、商标或其他所有权利声明。\n"
							+ "\n"
							+ "组件分离\n"
							+ "“软件产品”以独立产品被许可。不可在一台或多台计算机上将其组件分开使用。\n"
							+ "\n"
							+ "不保证\n"
							+ "在法律许可的最大范围内，“作者”声明对“软件产品”不作任何保证。“软件产品”及其相关文档按原样提供，不附任何保证，无论是属明示、暗示、或法定者，包括（但不限于）对产品的认售性、对特殊用途的可靠性、对未涉嫌侵害所有权的保证声明。“作者”对“软件产品”的安全性、可靠性、准时度、以及性能不作保证。使用或执行“软件产品”引起的全部风险由你承担。\n"
							+ "\n"
							+ "损害赔偿免责声明\n"
							+ "“作者”不对由使用或不能使用“软件产品”造成的损失负任何责任（包括但不限于任何商业利润损失、商业中断、商业信息流失，或其它钱财方面的损失)，即使有人告诉过“作者”可能存在这样的损失。无论在何种情况下“作者”都不对用户使用或误用“软件产品”负任何责任。此项责任限制应用于阻止直接的、间接的、附带性的、后果性的、特殊的、惩戒性的和惩罚性的损害赔偿的取得，而不论该等权利主张是以保证、合同、侵权（包括疏忽）为据还是以别的什么为据（即使有人告诉过“作者”可能存在这样的损失）。不论损害是因使用、误用或依赖“软件产品”引起的，也不论是因无法使用“软件产品”引起的，还是因“软件产品”的中断、暂停或终止引起的（包括第三方所受的损害），此项责任限制均应适用。不管任何有限救济的基本目的有没有达到，此项限制均应在法律允许的最大范围内予以适用。\n"
							+ "\n" },
			{ "acceptText", "我接受" }, { "refuseText", "我拒绝" } };

	/**
	 * 返回object数组.<br>
	 * 实现父类中的一个抽象方法<br>
	 */
	public Object[][] getContents() {
		// 先获得系统所有可用字体
		String finalFontName = null;
		// ListResourceBundle calls getContents lazily on the first key lookup, so the font scan
		// and any warning dialog happen then rather than at construction.
		GraphicsEnvironment e = GraphicsEnvironment.getLocalGraphicsEnvironment();
		String[] fontNameStrs = e.getAvailableFontFamilyNames();

		// 本程序可能用到的字体，存储格式为键/值，即[小写字体名][本地列表的字体名]，如果为""说明没有找到
		String[] fontNames = { "宋体", "新宋体", "黑体", "仿宋_gb2312", "幼圆", "楷体_gb2312",
				"細明體", "隶书", "simsun", "song" };

		// Each row pairs a wanted font with the exact system spelling once found, and an empty
		// string means not found. Row order is the preference order used by the selection loop
		// below.
		String[][] fontNamesExist = { { "宋体", "" }, { "新宋体", "" },
				{ "黑体", "" }, { "仿宋_gb2312", "" }, { "幼圆", "" },
				{ "楷体_gb2312", "" }, { "細明體", "" }, { "隶书", "" },
				{ "simsun", "" }, { "song", "" } };

		// 从系统取得字体名，检查是否有内置的合适字体
		for (int i = fontNameStrs.length; i-- > 0;) {
			// Lowercasing lets ASCII families such as "SimSun" match the lowercase entries, while
			// the Chinese names are unchanged by it.
			String tmp = fontNameStrs[i].toLowerCase();

			// The first eight candidates need an exact match, while "simsun" and "song" match as
			// substrings. A name containing both lands in the "simsun" slot because that test
			// comes first. Since the scan runs from the end of the list backwards, a slot hit
			// several times keeps the match nearest the front of the system list.
			if (fontNames[0].equals(tmp)) {
				fontNamesExist[0][1] = fontNameStrs[i];
				// Stopping here loses nothing, because slot 0 has the highest preference and will
				// be chosen anyway.
				break; // 如果有“宋体”就立即退出
			} else if (fontNames[1].equals(tmp))
				fontNamesExist[1][1] = fontNameStrs[i];
			else if (fontNames[2].equals(tmp))
				fontNamesExist[2][1] = fontNameStrs[i];
			else if (fontNames[3].equals(tmp))
				fontNamesExist[3][1] = fontNameStrs[i];
			else if (fontNames[4].equals(tmp))
				fontNamesExist[4][1] = fontNameStrs[i];
			else if (fontNames[5].equals(tmp))
				fontNamesExist[5][1] = fontNameStrs[i];
			else if (fontNames[6].equals(tmp))
				fontNamesExist[6][1] = fontNameStrs[i];
			else if (fontNames[7].equals(tmp))
				fontNamesExist[7][1] = fontNameStrs[i];
			else if (tmp.indexOf(fontNames[8]) != -1)
				fontNamesExist[8][1] = fontNameStrs[i];
			else if (tmp.indexOf(fontNames[9]) != -1)
				fontNamesExist[9][1] = fontNameStrs[i];
		}

		// This picks the first filled slot in preference order. For example, if the system offers
		// "黑体" and "SimSun" but not "宋体" or "新宋体", slot 2 is filled before slot 8, so "黑体" is
		// chosen.
		for (int i = 0; i < fontNamesExist.length; i++) {
			if (fontNamesExist[i][1].length() > 0) {
				finalFontName = fontNamesExist[i][1];
				break;
			}
		}

		// 找不到合适的字体时，使用系统字体列表中的最后一个字体
		if (finalFontName == null) {
			String msgStr = "Because haven't found the one of the following fonts, \n"
					+ "Program maybe not display accurately:\n"
					+ "宋体 新宋体 黑体 仿宋_GB2312 幼圆 楷体_GB2312 細明體 隶书 simsun song";
			// The message dialog is modal, so the thread that triggered the bundle lookup waits
			// here until the user closes it.
			JOptionPane.showMessageDialog(null, msgStr, "Warn",
					JOptionPane.INFORMATION_MESSAGE);
			// The fallback is whatever family sits last in the system list, which may not be able
			// to render Chinese text.
			finalFontName = fontNameStrs[fontNameStrs.length - 1];
		}

		// This writes into the instance table itself, so every call repeats the scan and rewrites
		// the same cell.
		resourceEntries[0][1] = finalFontName; // 用找到的字体替换 fontName 的值
		// The caller receives the field's own array, including the substituted font name.
		return resourceEntries;
	}
}
