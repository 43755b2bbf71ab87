package com.hpplay.airplay.server.files;

import com.hpplay.airplay.server.core.base.FileTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files under the given roots (directories are walked one level) as the local files a
 * session can offer.
 */
public final class FileListTask extends FileTask
{
	private final List<File> roots;
	public final List<File> files = new ArrayList<File>();

	public FileListTask(List<File> roots)
	{
		this.roots = new ArrayList<File>(roots);
	}

	@Override
	public void run()
	{
		List<File> found = new ArrayList<File>();
		for (File root : roots)
		{
			File[] children = root.isDirectory() ? root.listFiles() : null;
			if (children == null)
			{
				if (root.isFile())
				{
					found.add(root);
				}
				continue;
			}
			for (File f : children)
			{
				if (f.isFile())
				{
					found.add(f);
				}
			}
		}
		synchronized (files)
		{
			files.clear();
			files.addAll(found);
		}
	}
}
