/*
 * Works directly on the frame's own file list in four stages that must run in order. First it
 * collects substrings of at least basePartLength+threshold characters that later files share, and
 * builds nested TreeNode groups from them. Next it groups the leftover files into flat nodes, one
 * pass for each shorter length. Then it orders the kept groups by file count and walks them with
 * collectFiles into PathPair entries. Finally it hands every pair to the frame for transfer. A
 * file leaves the list when it joins a group and goes back when the group gets fewer than two, so
 * each file ends in at most one group.
 */
package allelor.application;

import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import allelor.api.Measurable;
import allelor.application.FileSorterFrame.FileInfo;
import allelor.dedupe.ListHelper;
import allelor.dedupe.TreeBuilder;
import allelor.dedupe.TreeNode;
import allelor.html.PathFilter;

/**
 * Groups the files in app.fileList by substrings their base names share, builds TreeNode groups,
 * turns them into source/target path pairs, then categorises each file through app.transferFile.
 */
public class FileAnalyser{
	
	FileSorterFrame app; //メインフレームへの参照
	/**
	 * Shared by every recursive collectFiles call, so the dash count carries on across groups;
	 * analyse sets it back to zero before the final stage.
	 */
	float progressValue; //進捗カウンタ
	Handshake pauseControl; //一時停止の制御
	JTextArea logArea; //ログ表示領域
	JScrollPane logScroll; //logArea 用スクロール
	ResourceBundle messages;//言語リソースファイル
	/**
	 * The frame's own Point, changed in place for every scroll-to-bottom step.
	 */
	Point scrollPosition; //ログエリアのスクロール位置
	JLabel statusLabel; //ステータスラベル
	/**
	 * Appended to the fatal-error prompt shown when collectFiles fails with an IOException.
	 */
	String continueText;
	String moveErrorText;
	String copyErrorText;
	PathFilter pathFilter;

	/**
	 * Keeps the frame's references to its log, labels, resources, pause handshake and texts, so
	 * later changes to those objects show here; progressValue only takes the value app.ratio has
	 * now.
	 */
	public FileAnalyser(final FileSorterFrame app){
		this.app=app;
		progressValue=app.ratio;
		pauseControl=app.handshake;
		logArea=app.logArea;
		logScroll = app.logScroll;
		messages=app.resourceBundle;
		scrollPosition=app.location;
		statusLabel =app.statusLabel;
		continueText = app.continueText;
		moveErrorText = app.moveErrorText;
		copyErrorText = app.copyErrorText;
		pathFilter = app.pathFilter;
    }
	/*
	 * 解析する
	 */
	public void analyse() {
		// This is the frame's list itself, not a copy: files removed into groups here are gone
		// from app.fileList.
		ArrayList files =app.fileList;

		JButton nextButton =app.pauseButton;
		JButton closeButton=app.stopButton; 
		int partLengthLimit = app.partLengthLimit;
		int basePartLength = app.basePartLength;
		String destinationDir = app.destinationDir;
		boolean dryRun = app.dryRun;
		Timer timer=app.elapsedTimer;

		// Every log update below goes through SwingUtilities.invokeAndWait, which throws an Error
		// on the event dispatch thread, so analyse has to be called from another thread.
		try {
			int threshold = app.thresholdSlider.getValue(); //ユーザが入力した値
			ArrayList candidates=new ArrayList();//集計
			ArrayList sizedCandidates=new ArrayList();
			ArrayList moved=new ArrayList();	//一時的に取り出したファイル
			// Taken before the cap, so it is the start index for the removals below.
			int fileCount=files.size(); //解析するファイルの集計
			//条件を満たす場合、ファイル数を 200 件までに制限する
			if (!app.keepResults && app.calendar.after(app.otherCalendar)){
				int cap = 101;
				// 99+cap is 200: with 250 files the loop removes indices 249 down to 200 and keeps
				// 200; removing from the end keeps the lower indices in place.
				if (files.size() > 99+cap){
					for (int i=fileCount-1;i>=99+cap;i--) {
						files.remove(i);
					}
				}
      }
      // Count after the cap; it sizes the first progress row and is later passed to
      // showCompletion.
      final int total=files.size();

      SwingUtilities.invokeAndWait(new Runnable(){
				public void run(){
					// The leading "1" numbers the first pass; the shorter-length passes use 2, 3
					// and so on, and the final stage uses lastText.
					logArea.append("1"+messages.getString("analyseStartText"));
					logArea.append(messages.getString("totalText")+messages.getString("progressText"));
					logArea.append(messages.getString("completedText")+":");
        }
      });	
			// Maps the total onto a row of about 80 dashes: with 40 files step is 0.5, so each
			// file adds two dashes; with 160 files a dash comes every second file.
			final float step=(float)total/80;
			float counter=0;
			nextButton.setEnabled(true);
			nextButton.requestFocusInWindow();
			closeButton.setEnabled(true);
			// Number of substring lengths tried in the first pass: k runs from
			// basePartLength+threshold up to partLengthLimit-1. partLengthLimit must be at least
			// basePartLength+threshold, or the array size is negative.
			final int lengthCount=partLengthLimit-(basePartLength+threshold);
			// levelIndex is k-(basePartLength+threshold). Entry [1] is where the duplicate scan of
			// sizedCandidates starts for that length.
			int[][] levelState=new int[lengthCount][2]; //長さごとの [登録済みフラグ, 検索開始位置]
			for (int i=0;i<lengthCount;i++){
				levelState[i][0]=0;
				levelState[i][1]=0;
			}
			for (int i=0;i<total;i++) { //共通部分文字列の候補を収集する(第一階層)
				try{
					// Waits on the pause handshake before each file; an interrupt is only logged
					// and the scan goes on.
					pauseControl.awaitClear();
				}catch(InterruptedException e){
					logArea.append("\n"+e.toString());
				}
				// canRun is read from the frame at every file, so a stop ends analyse at the next
				// file, before any file has been transferred.
				if (!app.canRun){
					SwingUtilities.invokeAndWait(new Runnable(){
						public void run(){
							logArea.append(messages.getString("stoppedText"));
						}
					});
					return;
				}
				counter++;
				if (counter>=step){
					// Adds floor(counter/step) dashes and keeps the remainder: with step 0.5,
					// counter 1 gives two dashes and leaves 0.
					int m=(int)(counter/step); 
					while (m-->0){
            SwingUtilities.invokeAndWait(new Runnable(){
              public void run(){
                logArea.append("-");
                logArea.revalidate();
              }
            });
					}
					counter=counter%step; 
				}
				FileInfo fileInfo =(FileInfo)files.get(i);
				String s=fileInfo.baseName;
				int len=s.length();
				int startLength=basePartLength+threshold; 
				// Names shorter than startLength add no candidates in this pass, but later files'
				// candidates can still group them.
				if (len>=startLength){
					for (int k=startLength;k<partLengthLimit;k++){
						// k only grows, so once the name is shorter than k no longer length can
						// fit either.
						if (len<k) {
							break;
						} else {
							boolean innerLoopStop=false;
							// Number of start positions: a 6-character name at k=4 gives positions
							// 0, 1 and 2.
							int innerStep=len-k+1;
							for (int m=0;m<innerStep;m++){
								// At length 2 a substring counts only when both characters are in
								// the CJK Unified Ideographs block; at other lengths any
								// characters pass.
								if (k==2){
									if (!"CJK_UNIFIED_IDEOGRAPHS".equals(Character.UnicodeBlock.of(s.charAt(m)).toString()) 
									|| !"CJK_UNIFIED_IDEOGRAPHS".equals(Character.UnicodeBlock.of(s.charAt(m+1)).toString())){
										/* not successive Chinese character,*/
										continue;
									}
								}
								String temp=s.substring(m,k+m);
								int olength=candidates.size(); 
								boolean stopOuterLoop=false;
								int baseIndex,levelIndex;		
								levelIndex=k-startLength;
								// The flag is set once a candidate of this length is stored; until
								// then nothing of this length exists and the duplicate scan is
								// skipped.
								if (levelState[levelIndex][0]<=0){
									baseIndex=-1; 
								} else {
									baseIndex=levelState[levelIndex][1];
								}
								if (baseIndex>-1){
									// sizedCandidates gets an entry every time candidates does, so
									// olength fits both. The scan starts at
									// levelState[levelIndex][1], the count of entries stored at
									// shorter lengths, and stops at the first entry whose length
									// exceeds k.
									for (int n=baseIndex;n<olength;n++){ 
										Candidate oCandidate=(Candidate)sizedCandidates.get(n);
										if (oCandidate.getValue()>k){
											break;
										} else {
											if (temp.equals(oCandidate.text)){
												stopOuterLoop=true;
												break;
											}
										}
	
									}
								}
	
								// A substring already stored is skipped without setting
								// innerLoopStop.
								if (stopOuterLoop){
									continue;
								}
	
								int occurrences=0; //これの出現回数
								// Only files after i are counted, so a substring shared by files 0
								// and 3 is stored while scanning file 0, with occurrences 1.
								for (int n=i+1;n<total;n++){
									if (((FileInfo)files.get(n)).baseName.indexOf(temp)!=-1){
										occurrences++;
									}
								}
								// Any later match, even a single one, stores the substring.
								if (occurrences>0){ //最少集計が 1 より大きい場合にのみ集計する。
									// Candidate takes (text, count, length), and the second call
									// swaps the last two, so candidates are valued by occurrence
									// count and sizedCandidates by length k.
									ListHelper.insertByValue(candidates,new Candidate(temp,occurrences,k));
									ListHelper.insertByValue(sizedCandidates,new Candidate(temp,k,occurrences));
									levelState[levelIndex][0]=1;
									// Each longer level's start index grows by one per entry
									// stored at a shorter length, so levelState[n][1] stays equal
									// to that count.
									for (int n=levelIndex+1;n<lengthCount;n++){
										levelState[n][1]=1+levelState[n][1]; //Baseindexをインクリメントする
									}
				innerLoopStop=true;
								}
							}
							// If no substring of length k was newly stored, longer lengths are not
							// tried for this file, except at length 2, where the loop goes on to
							// length 3.
							if (k!=2 && innerLoopStop==false) { //この長さで一致がなければ終了する
								break;
							}
						}
					}
		    }
			}
			int candidateSize = candidates.size();
			// Temporary list of the candidates related to the current root; cleared after each
			// root.
			final ArrayList group=new ArrayList();
			float counter1=0;
			SwingUtilities.invokeAndWait(new Runnable(){
				public void run(){
					logArea.append("\n1"+messages.getString("analyseEndText"));
					logArea.append("1"+messages.getString("analyseResultDisposeStartText"));
					logArea.append(messages.getString("estimateText")+messages.getString("progressText"));
					logArea.append(messages.getString("completedText")+":");
				}
			});
			SwingUtilities.invokeAndWait(new Runnable(){
				public void run(){
          // Scrolls the log to its end by moving the viewport down to logArea's current height.
          scrollPosition.setLocation(0,logArea.getHeight());
          logScroll.getViewport().setViewPosition(scrollPosition);
				}
			});
			// This row also spreads total over 80 dashes. It advances once for each file moved
			// into a group, and it goes back down when a group is dropped.
			final float step1=(float)total/80;
			ArrayList collections = new ArrayList();
			while (true) {
				// candidateSize-- tests the old size and leaves the last index: with 3 candidates,
				// 3 passes and index 2 is taken. The loop ends when no candidates or no files are
				// left.
				if (candidateSize--<=0 || files.size()==0){
					break;
				}
				// The last entry of candidates becomes the root of a new group.
				Candidate endCandidate=(Candidate)candidates.get(candidateSize);
				String aString=endCandidate.text;
				TreeNode lastTreeNode=new TreeNode(aString);
				int matchCount=0; //一致したファイル数
				moved.clear();
				for (int i=0;i<candidateSize;i++){
					Candidate candidate=(Candidate)candidates.get(i);
					String anotherString=candidate.text;
					// Every earlier candidate containing the root's text moves from candidates
					// into group, so it never roots a group of its own; i and candidateSize drop
					// to match the shrinking list.
					if (anotherString.indexOf(aString)!=-1){
						if (candidate.count>1) {
							// Group entries are valued by substring length, plus 10 when more than
							// one later file shared it: a 5-character candidate with count 3 gets
							// 15, one with count 1 gets 5.
							ListHelper.insertByValue(group,new Candidate(anotherString,candidate.length+10,candidate.length));
						} else {
							ListHelper.insertByValue(group,new Candidate(anotherString,candidate.length,candidate.length));
						}
						candidates.remove(i); //to reduce the size of original set 
						i--;
						candidateSize--;
					}
				}
				// The root goes to index 0, so the backward walk reaches it last; it only takes
				// files that no related candidate matched.
				group.add(0,endCandidate);
				int ctt=group.size();
				// Walks group from its last entry to index 0; a matched file leaves the list, so
				// it goes to the first entry visited whose text it contains.
				while (ctt-->0) {
					int fcs=files.size();
					if (fcs==0) break;
					Candidate thisCandidate=(Candidate)group.get(ctt);
					for (int i=0;i<fcs;i++){
						FileInfo fileInfo =(FileInfo)files.get(i);
						if (fileInfo.baseName.indexOf(thisCandidate.text) != -1){
							// Files matching a related candidate go into a child node named by
							// that text, created on first use; files matching the root text go
							// into the root's own items.
							if (!aString.equals(thisCandidate.text)){
								if (lastTreeNode.hasChild(thisCandidate.text)==false){
									lastTreeNode.addChild(thisCandidate.text);
								}
								lastTreeNode.addItemToChild(fileInfo,thisCandidate.text);
							} else {
								lastTreeNode.addItem(fileInfo);
							}
							moved.add(fileInfo); //move this file into new set
							matchCount++;
							// i and fcs drop after the removal so the file that moves up to index
							// i is not skipped.
							files.remove(i);
							i--;
							fcs--;
              try{
                pauseControl.awaitClear();
              }catch(InterruptedException e){
                logArea.append("\n"+e.toString());
              }
              if (!app.canRun){
                SwingUtilities.invokeAndWait(new Runnable(){
                  public void run(){
                    logArea.append(messages.getString("stoppedText"));
                    scrollPosition.setLocation(0,logArea.getHeight());
                    logScroll.getViewport().setViewPosition(scrollPosition);
                  }
                });
                return;
              }
							counter1++;
							if (counter1>=step1){
								int m=(int)(counter1/step1);
								while (m-->0){
									SwingUtilities.invokeAndWait(new Runnable(){
										public void run(){
											logArea.append("-");
											logArea.revalidate();
										}
									});
								}
								counter1=counter1%step1;
							}
						}
					}
				}
				// A group needs at least two files; with one match the file is appended back to
				// files and its progress step is undone.
				if (matchCount>1){ //set to collections
					lastTreeNode.collapseSmall(2);
					collections.add(lastTreeNode);
				} else { //restore the files for further inspection
					files.addAll(moved);
					counter1 -= moved.size(); //reset the counter accordingly
				}
				group.clear(); //clear the temporary container
			}
			SwingUtilities.invokeAndWait(new Runnable(){
				public void run(){
					logArea.append("\n1"+messages.getString("analyseResultDisposeEndText") + "\n");
				}
			});
			int cycle=1;
			// Lengths from basePartLength+threshold-1 down to basePartLength-1. basePartLength 2 with
			// threshold 3 gives 4, 3, 2, 1. cycle starts at 2 for the log labels.
			for (int m=basePartLength+threshold-1;m>basePartLength-2;m--){ //短い長さで再度集計する
				cycle++;	
				// Fixed for the scan, which only reads files; removals start after it.
				int length=files.size();
				// Reused for this length; leftovers of earlier passes are dropped, and
				// sizedCandidates is not used past the first pass.
				candidates.clear(); // clear the original set
				final String cyclePre=String.valueOf(cycle);
				
				SwingUtilities.invokeAndWait(new Runnable(){
					public void run(){
						logArea.append(cyclePre+messages.getString("analyseStartText"));
						logArea.append(messages.getString("totalText")+messages.getString("progressText"));
						logArea.append(messages.getString("completedText")+":");
					}
				});
				SwingUtilities.invokeAndWait(new Runnable(){
					public void run(){
						scrollPosition.setLocation(0,logArea.getHeight());
						logScroll.getViewport().setViewPosition(scrollPosition);
					}
				});
				float scanCounter=0;
				float scanStep=(float)length/80;
				for (int i=0;i<length;i++) { 	//候補の収集(第二階層)
					try{
						pauseControl.awaitClear();
					}catch(InterruptedException e){
						logArea.append("\n"+e.toString());
					}
					if (!app.canRun){
						SwingUtilities.invokeAndWait(new Runnable(){
							public void run(){
								logArea.append(messages.getString("stoppedText"));
							}
						});
						return;
					}
					scanCounter++;
					if (scanCounter>=scanStep){
						int m1=(int)(scanCounter/scanStep);
						while (m1-->0){
							SwingUtilities.invokeAndWait(new Runnable(){
								public void run(){
									logArea.append("-");
									logArea.revalidate();
								}
							});
						}
						scanCounter=scanCounter%scanStep;
					}
					FileInfo fileInfo=(FileInfo)files.get(i);
					String s=fileInfo.baseName;
					int len=s.length();
					if (len<m){
						continue;
					} else {
						int l=len-m+1;
						for (int i1=0;i1<l;i1++){
							// Same CJK rule as the first pass at length 2.
							if (m==2){
								if (! ("CJK_UNIFIED_IDEOGRAPHS".equals(Character.UnicodeBlock.of(s.charAt(i1)).toString())
								&& "CJK_UNIFIED_IDEOGRAPHS".equals(Character.UnicodeBlock.of(s.charAt(i1+1)).toString()))){
									continue;
								}
							}
							String temp=s.substring(i1,m+i1);
							int olength=candidates.size(); //このセットのサイズを取得
							boolean stopOuterLoop=false;
							// Every candidate in this pass has length m, so duplicates are found
							// by a plain check over the whole list.
							for (int n=0;n<olength;n++){
								if (temp.equals(((Candidate)candidates.get(n)).text)){
									stopOuterLoop=true; //既に登録済み
									break;
								}
							}
							if (stopOuterLoop == true){
								continue; 
							}
							int occurrences=0;	
							for (int n=i+1;n<length;n++){
								if (((FileInfo)files.get(n)).baseName.indexOf(temp)!=-1){			
									occurrences++;
								}
							}
							if (occurrences>0){
								// Valued by occurrence count among later files, with length m.
								ListHelper.insertByValue(candidates,new Candidate(temp,occurrences,m));
							}
						}
					}
				}
				SwingUtilities.invokeAndWait(new Runnable(){
					public void run(){
						logArea.append("\n"+cyclePre+messages.getString("analyseEndText"));
						logArea.append(cyclePre+messages.getString("analyseResultDisposeStartText"));
						logArea.append(messages.getString("estimateText")+messages.getString("progressText"));
						logArea.append(messages.getString("completedText")+":");
					}
				});
				SwingUtilities.invokeAndWait(new Runnable(){
					public void run(){
						scrollPosition.setLocation(0,logArea.getHeight());
						logScroll.getViewport().setViewPosition(scrollPosition);
					}
				});
				float counter2=0; //global progress counter and its step 
				float step2=(float)(length)/80;
				// Candidates are taken from the last to the first; each forms a flat node of all
				// remaining files containing its text, with no child nodes.
				for (int candidateIndex=candidates.size();candidateIndex-->0;){
					int fileSize=files.size();
					if (fileSize==0) break;
					String aString=((Candidate)candidates.get(candidateIndex)).text;
					TreeNode lastTreeNode = new TreeNode(aString);
					int matchCount=0;
					moved.clear();
					for (int i=0;i<fileSize;i++){
						FileInfo fileInfo=(FileInfo)files.get(i);
						if (fileInfo.baseName.indexOf(aString)!=-1){				
							lastTreeNode.addItem(fileInfo);
							moved.add(fileInfo); //move this file into new set
							matchCount++;
							files.remove(i);
							i--;
							fileSize--;
              try{
								pauseControl.awaitClear();
							}catch(InterruptedException e){
								logArea.append("\n"+e.toString());
							}
							if (!app.canRun){
								SwingUtilities.invokeAndWait(new Runnable(){
									public void run(){
										logArea.append(messages.getString("stoppedText"));
										scrollPosition.setLocation(0,logArea.getHeight());
										logScroll.getViewport().setViewPosition(scrollPosition);
									}
								});
								return;
							}
							counter2++;
							if (counter2>=step2){
								int m1=(int)(counter2/step2);
								while (m1-->0){
									SwingUtilities.invokeAndWait(new Runnable(){
										public void run(){
											logArea.append("-");
											logArea.revalidate();
										}
									});   
								}
								counter2=counter2%step2;
							}
						}
					}
					// As in the first pass, a group of one puts its file back at the end of files.
					if (matchCount>1){ 
						collections.add(lastTreeNode);
					} else { 
						files.addAll(moved);
					}
				}
				SwingUtilities.invokeAndWait(new Runnable(){
					public void run(){
						logArea.append("\n"+cyclePre+messages.getString("analyseResultDisposeEndText"));
					}
				});
			}
			// After TreeBuilder.sortNodes, groups are reinserted by file count through
			// GroupSortKey and then unwrapped, so collections ends up holding plain TreeNodes
			// again.
			TreeBuilder.sortNodes(collections);
			int cCount=collections.size();
			// Copy needed because collections is cleared and refilled from it.
			ArrayList cCopy = new ArrayList(collections);
			collections.clear();
			for (int i=0;i<cCount;i++){ //各グループを件数で並べ替える
				TreeNode current = (TreeNode) cCopy.get(i);
				// itemCount holds the group's total file count. It is the sort key of
				// GroupSortKey and the middle part of the folder label.
				current.itemCount=current.countAll();
				GroupSortKey key=new GroupSortKey(current);
				ListHelper.insertByValue(collections,key);
			}
			// Replaces each GroupSortKey with its TreeNode in place, since later code casts
			// entries to TreeNode.
			for (int i=0;i<cCount;i++){
				TreeNode current=((GroupSortKey)collections.get(i)).group;
				collections.set(i,current);
			}
			// Total files in all groups; it sizes the progress row for collectFiles.
			int fCount=0; 
			for (int i=0;i<cCount;i++) {
 			 fCount+=((TreeNode)collections.get(i)).countAll();
			}
			// counter now holds collectFiles' result; 0 lets the do-while below run its first
			// check.
			counter=0; 
      progressValue=0; 
			final float step3=(float)fCount/80; 
			int count=0;
			final DecimalFormat format = new DecimalFormat();
			// Zero-padded group numbers of one width: up to 10 groups use two digits, 11 to 100
			// three, and so on; with 57 groups the third is labelled "003".
			if (cCount<=10){
				format.applyPattern("00");
			} else if (cCount>10 && cCount<=100){
				format.applyPattern("000");
			} else if (cCount>100 && cCount<=1000){
				format.applyPattern("0000");
			} else if (cCount>1000 && cCount<=10000){
				format.applyPattern("00000");
			}else {
				format.applyPattern("0000000000"); 				
			}
			SwingUtilities.invokeAndWait(new Runnable(){
				public void run(){
					logArea.append("\n"+messages.getString("lastText")+messages.getString("analyseStartText"));
					logArea.append(messages.getString("totalText")+messages.getString("progressText"));
					logArea.append(messages.getString("completedText")+":");
				}
			});
			SwingUtilities.invokeAndWait(new Runnable(){
				public void run(){
					scrollPosition.setLocation(0,logArea.getHeight());
					logScroll.getViewport().setViewPosition(scrollPosition);
				}
			});
			// Every pair is collected here before any file is transferred.
			final ArrayList transferList = new ArrayList(); 
			do { 
				// cCount-- runs once per group and once more: with 2 groups the body handles
				// indices 1 and 0, then cCount is 0 on the third check and transfers start.
				if (cCount--<=0){ //全グループを処理したらファイルを振り分ける
					SwingUtilities.invokeAndWait(new Runnable(){
						public void run(){
							logArea.append("\n"+messages.getString("lastText")+messages.getString("analyseEndText"));
							logArea.append(messages.getString("fileCategorisingText"));
							logArea.append(messages.getString("totalText")+messages.getString("progressText"));
							logArea.append(messages.getString("completedText")+":");
						}
					});
					SwingUtilities.invokeAndWait(new Runnable(){
						public void run(){
							scrollPosition.setLocation(0,logArea.getHeight());
							logScroll.getViewport().setViewPosition(scrollPosition);
						}
					});
					int transferCount=transferList.size();
					float transferCounter=0;
					float transferStep=(float)transferCount/80;
					int doneCount=0;
					for (int i=0;i<transferCount;i++){
						PathPair pair=(PathPair)transferList.get(i);
						String source=pair.sourcePath;
						String target=pair.targetPath;
						String shown=source; //表示用に 80 バイト以内へ短縮する
						int divisor=3;
						// Shortens the shown path while its bytes in the default charset exceed
						// 80. A 300-character ASCII path keeps 100, 75, 60, 50 and 42 characters
						// from each end, all still too long, then 37, giving 37+6+37 = 80.
						while (shown.getBytes().length>80){
							int keep=source.length()/divisor;
							shown=source.substring(0,keep)+"......"+source.substring(source.length()-keep);
							divisor++;
						}
						statusLabel.setText(messages.getString("categorisingText")+shown);
						try{
							// A false result ends analyse at once, without the completion report.
							if (!app.transferFile(source,target)){
								return;
							}
						}catch(Exception e){
							// "rollbacked" retries the same pair, since i-- cancels the loop's
							// increment; "stopped" ends analyse; any other result carries on, with
							// the decrement and the increment below cancelling out, so the failed
							// file is not counted.
							String result=app.handleFailure(e,source,target);
							if ("rollbacked".equals(result)){
								i--;
								continue;
							}
							if ("stopped".equals(result)){
								return;
							}
							doneCount--;
						}
						doneCount++;
						try{
							pauseControl.awaitClear();
						}catch(InterruptedException e){
							logArea.append("\n"+e.toString());
						}
						if (!app.canRun){
							SwingUtilities.invokeAndWait(new Runnable(){
								public void run(){
									statusLabel.setText("");
									logArea.append(messages.getString("stoppedText"));
									scrollPosition.setLocation(0,logArea.getHeight());
									logScroll.getViewport().setViewPosition(scrollPosition);
								}
							});
							return;
						}
						transferCounter++;
						if (transferCounter>=transferStep){
							int m=(int)(transferCounter/transferStep);
							while (m-->0){
								SwingUtilities.invokeAndWait(new Runnable(){
									public void run(){
										logArea.append("-");
										logArea.revalidate();
									}
								});
							}
							transferCounter=transferCounter%transferStep;
						}
					}
					// Reports the file count after the cap and the number of successful transfers.
					app.showCompletion(total,doneCount,null);
					return;
				}
				// Groups are numbered from 1, starting with the last entry in collections.
				count++;
				TreeNode groupNode =(TreeNode)collections.get(cCount);
				String number = format.format(count);
				// Label is the number, the file count and a dash, e.g. "003-12-" for the third
				// group with 12 files; collectFiles puts it in front of the root folder name.
				String groupLabel = number+"-"+groupNode.itemCount+"-";
				try {
					// A -1 from collectFiles means stopped and ends the do-while; 0 moves on to
					// the next group.
					counter=collectFiles(groupLabel,groupNode,"",destinationDir,dryRun,step3,transferList);
				} catch(IOException e1) {
					// An askYesNo result of 1 ends analyse; any other answer goes on to the next
					// group.
					if (1==app.askYesNo("A fatal error occured!"+"\n" + e1.toString() + continueText)) {
						return;
					}
				}
			} while (counter>=0); 			
		}catch (Exception e) {
			// Any failure stops the elapsed timer, brings the frame forward and shows the
			// exception text in a dialog and in the log.
			if (timer.isRunning())timer.stop();
			if (!app.isActive()) app.toFront();
			JOptionPane.showMessageDialog(app,e.toString(),"unknown error",JOptionPane.ERROR_MESSAGE);
			logArea.append(e.toString());
		}
	}
	/*
	 * グループ内のファイルの移動元と移動先を再帰的に transferList に追加する
	 */
	float collectFiles(String groupLabel,TreeNode node,String parentPath,String destinationDir,boolean dryRun,float step,ArrayList transferList) throws IOException,InvocationTargetException,InterruptedException{
		// The root's path is its own name and each child adds its name below its parent's, so a
		// grandchild "abcde" under "abcd" under "abc" gets "abc/abcd/abcde" with separator "/".
		String nodePath = "";
		if (parentPath.length()!=0){
			nodePath = parentPath + File.separator + node.name;
		} else {
			nodePath = node.name;
		}
		int size = node.items.size();
		// Items are taken from the last to the first; each becomes one PathPair of the file's
		// current path and its target inside the group folder.
		while (size-->0){
			FileInfo fileInfo =(FileInfo)node.items.get(size);
			File file =fileInfo.file;
			String name=file.getName();
			String source=file.getPath();
			// With destinationDir "out/", groupLabel "01-5-", root "abc", child "abcd" and separator "/",
			// the child's file goes to "out/01-5-abc/abcd/name".
			String target=destinationDir+groupLabel+nodePath+File.separator+name; 
			transferList.add(new PathPair(source,target));
			try{
				pauseControl.awaitClear();
			} catch(InterruptedException e){
				logArea.append("\n"+e.toString());
			}
			// Returns -1 on stop; callers up the recursion and analyse pass it on.
			if (!app.canRun){
				SwingUtilities.invokeAndWait(new Runnable(){
					public void run(){
						statusLabel.setText("");
						logArea.append(messages.getString("stoppedText"));
						scrollPosition.setLocation(0,logArea.getHeight());
						logScroll.getViewport().setViewPosition(scrollPosition);
					}
				});
				return -1;
			}
			// Uses the shared field, so the dash row carries on across nodes and groups.
			progressValue++;
			if (progressValue>=step){
				int m=(int)(progressValue/step);
				while (m-->0){
					SwingUtilities.invokeAndWait(new Runnable(){
						public void run(){
							logArea.append("-");
							logArea.revalidate();
						}
					});
				}
				progressValue=progressValue%step;
			}
		}
		size = node.children.size();
		// Children are walked after the node's own items, last child first; a -1 from any child
		// returns at once, so no later sibling is visited.
		while (size-->0){
			TreeNode aChild = (TreeNode)node.children.get(size);
			if (collectFiles(groupLabel,aChild,nodePath,destinationDir,dryRun,step,transferList)<0) return -1; 
		}
		return 0;
	}

	/**
	 * One source path and its target; transfers run in the order collectFiles added these to
	 * transferList.
	 */
	class PathPair {
		String sourcePath;
		String targetPath;

		public PathPair(String sPath,String tPath) {
			sourcePath = sPath;
			targetPath = tPath;
    }
	}
	
	/**
	 * Orders groups by the file count stored in itemCount.
	 */
	class GroupSortKey implements Measurable{
		TreeNode group;
		GroupSortKey(TreeNode group){
			this.group=group;
		}
		/**
		 * itemCount is set from countAll() in analyse just before the group is wrapped.
		 */
		public double getValue(){
			return group.itemCount;
		}
	}

	/**
	 * Substring with two numbers whose roles depend on the list: getValue returns count, which is
	 * the occurrence count in candidates, the length in sizedCandidates, and the length, plus 10
	 * when shared, in group.
	 */
	public class Candidate implements Measurable{
		String text;
		int length;
		float count;
		public Candidate(String aString,float count,int len){
			text = aString;
			this.count = count;
			length = len;
		}
		public double getValue() {
			return count;
		}
	}
}
