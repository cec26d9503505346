/*
 * Builds the Room database and hands out its DAOs. provideDatabase creates a TornetraDatabase
 * named "el_jur_db". Every other method takes that database and returns one DAO from the matching
 * accessor, so a database must exist before any DAO can be requested. Each method first runs
 * Kotlin's Intrinsics null check on its argument, which throws before the database is touched when
 * null is passed.
 */
package app.di3;

import android.content.Context;

import androidx.room.Room;

import com.tornetra.data.database.TornetraDatabase;

import dao.AssignmentDao;
import dao.CourseDao;
import dao.DiaryDao;
import dao.GradeDao;
import dao.HomeworkDao;
import dao.MessageDao;
import dao.PeriodDao;
import dao.ScheduleDao;
import dao.StudentDao;
import dao.SubjectDao;
import dao.TeacherDao;
import dao.ThemeDao;
import app.db.UserGroupDao;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseModule {

	/**
	 * Each call runs the builder again and returns a new database object, so any sharing of one
	 * instance is up to the caller. Because of fallbackToDestructiveMigration, when Room finds a
	 * schema version change with no migration path it drops and recreates the tables, and the
	 * stored rows are lost.
	 */
	public final TornetraDatabase provideDatabase(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		// The class literal and the "el_jur_db" string both go to Room.databaseBuilder, and the chain then
		// calls fallbackToDestructiveMigration() before build().
		return Room.databaseBuilder(context, TornetraDatabase.class, "el_jur_db").fallbackToDestructiveMigration().build();
	}

	public final AssignmentDao provideAssignmentDao(TornetraDatabase tornetraDatabase) {
		// The null-check message names the parameter "db", so a failure reports that name rather
		// than tornetraDatabase. The same holds in every DAO method below.
		Intrinsics.checkNotNullParameter(tornetraDatabase, "db");
		return tornetraDatabase.assignmentDao();
	}

	public final CourseDao provideCourseDao(TornetraDatabase tornetraDatabase) {
		Intrinsics.checkNotNullParameter(tornetraDatabase, "db");
		return tornetraDatabase.courseDao();
	}

	public final DiaryDao provideDiaryDao(TornetraDatabase tornetraDatabase) {
		Intrinsics.checkNotNullParameter(tornetraDatabase, "db");
		return tornetraDatabase.diaryDao();
	}

	public final GradeDao provideGradeDao(TornetraDatabase tornetraDatabase) {
		Intrinsics.checkNotNullParameter(tornetraDatabase, "db");
		return tornetraDatabase.gradeDao();
	}

	public final HomeworkDao provideHomeworkDao(TornetraDatabase tornetraDatabase) {
		Intrinsics.checkNotNullParameter(tornetraDatabase, "db");
		return tornetraDatabase.homeworkDao();
	}

	public final MessageDao provideMessageDao(TornetraDatabase tornetraDatabase) {
		Intrinsics.checkNotNullParameter(tornetraDatabase, "db");
		return tornetraDatabase.messageDao();
	}

	public final PeriodDao providePeriodDao(TornetraDatabase tornetraDatabase) {
		Intrinsics.checkNotNullParameter(tornetraDatabase, "db");
		return tornetraDatabase.periodDao();
	}

	public final SubjectDao provideSubjectDao(TornetraDatabase tornetraDatabase) {
		Intrinsics.checkNotNullParameter(tornetraDatabase, "db");
		return tornetraDatabase.subjectDao();
	}

	public final ScheduleDao provideScheduleDao(TornetraDatabase tornetraDatabase) {
		Intrinsics.checkNotNullParameter(tornetraDatabase, "db");
		return tornetraDatabase.scheduleDao();
	}

	public final StudentDao provideStudentDao(TornetraDatabase tornetraDatabase) {
		Intrinsics.checkNotNullParameter(tornetraDatabase, "db");
		return tornetraDatabase.studentDao();
	}

	public final TeacherDao provideTeacherDao(TornetraDatabase tornetraDatabase) {
		Intrinsics.checkNotNullParameter(tornetraDatabase, "db");
		return tornetraDatabase.teacherDao();
	}

	public final ThemeDao provideThemeDao(TornetraDatabase tornetraDatabase) {
		Intrinsics.checkNotNullParameter(tornetraDatabase, "db");
		return tornetraDatabase.themeDao();
	}

	/**
	 * UserGroupDao is imported from app.db while the other DAOs come from the dao package, but it
	 * is obtained the same way through its accessor.
	 */
	public final UserGroupDao provideUserGroupDao(TornetraDatabase tornetraDatabase) {
		Intrinsics.checkNotNullParameter(tornetraDatabase, "db");
		return tornetraDatabase.userGroupDao();
	}
}
